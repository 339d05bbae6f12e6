/*
 * Structure read from and written to ASN.1 as a set of tagged objects. Tag 0 holds an onlyIf
 * algorithm block, and tag 1 holds either a single ValidatePinListener segment block or a sequence
 * of them. The ASN.1 constructor converts the encodable into a tag-to-value map, and encode
 * rebuilds such a map with the same two tags. Equality and hashing cover both fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bouncycastle.asn1.ASN1Encodable;

public final class AccountCreationManagerImpl extends onGetTransactionFailed {

        private onlyIf algorithmIdBlock;

        private List<ValidatePinListener> segmentBlocks;

        /**
         * Decoding into a map keyed by tag number happens first, then the map constructor splits
         * out the two fields.
         */
        AccountCreationManagerImpl(ASN1Encodable asn1) {
            this(CancelRPRequestListener.decodeTaggedObjects(asn1));
        }

        private AccountCreationManagerImpl(Map<Integer, ASN1Encodable> valuesMap) {
            // A missing tag 0 passes null to the onlyIf constructor, since Map.get returns null
            // for an absent key.
            this.algorithmIdBlock = new onlyIf(valuesMap.get(0));
            final ASN1Encodable segmentBlocksEncodable = valuesMap.get(1);
            // A sequence yields one block per element; any other value is treated as a single
            // block, giving a one-element list.
            if (CancelRPRequestListener.isSequence(segmentBlocksEncodable)) {
                final List<ASN1Encodable> segmentBlocksEncodableList = CancelRPRequestListener.asList(segmentBlocksEncodable);
                this.segmentBlocks = new ArrayList<ValidatePinListener>(segmentBlocksEncodableList.size());
                for (ASN1Encodable segmentBlockEncodable : segmentBlocksEncodableList) {
                    this.segmentBlocks.add(new ValidatePinListener(segmentBlockEncodable));
                }
            } else {
                // Collections.singletonList is immutable, so this list cannot be appended to
                // later, unlike the ArrayList built for a sequence.
                this.segmentBlocks = Collections.singletonList(new ValidatePinListener(segmentBlocksEncodable));
            }
        }

        @Override
        final ASN1Encodable encode() {
            final Map<Integer, ASN1Encodable> valuesMap = new HashMap<Integer, ASN1Encodable>();
            valuesMap.put(0, this.algorithmIdBlock.encode());
            // The block list is turned into a single encodable under tag 1, mirroring how the
            // constructor reads tag 1.
            valuesMap.put(1, r8lambdaHA6YePUhXElmT5L4eLezNtH2Uxk.a(this.segmentBlocks));
            return CancelRPRequestListener.encodeTaggedObjects(valuesMap);
        }

        @Override
        public final int hashCode() {
            // Uses the same two fields as equals, so equal objects share a hash code.
            return Objects.hash(this.algorithmIdBlock, this.segmentBlocks);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final AccountCreationManagerImpl other = (AccountCreationManagerImpl) obj;
            // Lists compare element by element in order, so the same blocks in a different order
            // are not equal.
            return Objects.equals(this.algorithmIdBlock, other.algorithmIdBlock) && Objects.equals(this.segmentBlocks, other.segmentBlocks);
        }

        @Override
        public final String toString() {
            return "FingerImageSegmentationBlock [algorithmIdBlock: " + this.algorithmIdBlock + ", segmentBlocks: " + this.segmentBlocks + "]";
        }
}
