package ee.talrolor.tse.v11.internal.network.inter;

import com.google.gson.GsonBuilder;

public interface TseApiGsonBuilderFactory {
    GsonBuilder create();
}
