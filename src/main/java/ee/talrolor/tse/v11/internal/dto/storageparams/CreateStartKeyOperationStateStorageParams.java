package ee.talrolor.tse.v11.internal.dto.storageparams;

import java.io.Serializable;

/** What a key-state operation of one type needs to build its request payload. */
public abstract class CreateStartKeyOperationStateStorageParams implements Serializable {
}
