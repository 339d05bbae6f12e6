package ee.talrolor.tse.v11.internal.network.impl;

import com.google.gson.GsonBuilder;

import ee.talrolor.tse.v11.internal.network.inter.TseApiGsonBuilderFactory;

public class TseApiGsonBuilderFactoryImpl implements TseApiGsonBuilderFactory {
    @Override
    public GsonBuilder create() {
        return new GsonBuilder().disableHtmlEscaping();
    }
}
