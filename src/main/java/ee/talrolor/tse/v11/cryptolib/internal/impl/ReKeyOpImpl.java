/*
 * Checks during a re-key that a new composite modulus matches the client's modulus, by delegating
 * to the injected crypto operation and turning its failures into coded runtime exceptions.
 */
package ee.talrolor.tse.v11.cryptolib.internal.impl;

import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.ReKeyOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.util.ValidationUtil;
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.tse.v11.inter.dto.CompositeModulusValidationFailedException;

public final class ReKeyOpImpl implements ReKeyOpInternal {

    private final CryptoOpInternal cryptoOp;

    /**
     * Fails with code 101 when no crypto operation is given, so the verify method can rely on a
     * non-null delegate.
     */
    public ReKeyOpImpl(final CryptoOpInternal cryptoOp) {

        if (cryptoOp == null)
            throw new CryptoRuntimeException(101, "CryptoOpImpl is required!");

        this.cryptoOp = cryptoOp;
    }

    /**
     * Cloning is always refused.
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {

        throw new CloneNotSupportedException();
    }

    @Override
    public final boolean verifyReKeyCompositeModulusReplacement(final String clientModulusBase64,
                                                                final String newCompositeModulus) {

        ValidationUtil.throwIfEmpty(clientModulusBase64,
                "Parameter \"clientModulusBase64\" can't be empty!");
        ValidationUtil.throwIfEmpty(newCompositeModulus,
                "Parameter \"newCompositeModulus\" can't be empty!");

        try {
            // The delegate takes the new composite modulus first and the client modulus second,
            // the reverse of this method's parameter order. A validation failure is rethrown
            // unchanged, and any other throwable is rewrapped with code 122, keeping only its
            // message.
            return cryptoOp.verifyKeyCompositeModulusAgainstClientModulus(newCompositeModulus, clientModulusBase64);
        }
        catch (final CompositeModulusValidationFailedException e) {
            throw e;
        }
        catch (final Throwable e) {
            throw new CryptoRuntimeException(122,
                    e.getMessage());
        }
    }
}
