/*
 * Wraps an input stream and decrypts it in 8-byte blocks with a Feistel-style cipher, returning
 * plaintext one byte at a time. Every public read path goes through loadBlock, which refills block
 * when position reaches 8, decrypts it, and peeks one byte ahead to tell whether this is the last
 * block. The final byte of the last block gives a padding count that lowers limit. In mode 3 each
 * decrypted block is also XORed with the previous ciphertext block, starting from the supplied
 * init bytes.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class clearMessage extends FilterInputStream {

    private byte[] block;
    private int position;
    private int limit;
    private int key0;
    private int key1;
    private int key2;
    private int key3;
    private int mode;
    private int rounds;
    private byte[] savedBlock = new byte[8];
    private int blockCounter = 1;
    private final int decryptedBlocks;
    private final int cyclePeriod;
    private int nextByte = Integer.MAX_VALUE;
    private byte[] chainVector = new byte[8];

    /**
     * The product is about 40503, which is above the short range, so the cast wraps it to a
     * negative constant used in key setup and in every round.
     */
    private static final short DELTA = (short) (int) ((Math.sqrt(5) - 1) * Math.pow(2, 15));

    public clearMessage(InputStream inputStream, int[] keyWords, int ivMode, byte[] init, int rounds, int blockMode) throws IOException {
        this(inputStream, keyWords, ivMode, init, rounds, blockMode, (byte) 0);
    }

    private clearMessage(InputStream inputStream, int[] keyWords, int ivMode, byte[] init, int rounds, int blockMode, byte unused) throws IOException {
        super(new BufferedInputStream(inputStream, 4096));
        this.block = new byte[8];
        // Starting position and limit at 8 makes the first read call load and decrypt a block.
        this.position = 8;
        this.limit = 8;
        // The round count is clamped into 5..16, so 3 becomes 5 and 32 becomes 16.
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode = blockMode;
        if (blockMode == 3) {
            // In mode 3, init must hold at least 8 bytes.
            System.arraycopy(init, 0, this.chainVector, 0, 8);
        }
        // keyWords[0] supplies the high 32 bits and keyWords[1] the low 32; masking stops a
        // negative word from sign-extending over the other half.
        long keyBits = (keyWords[1] & 4294967295L) | ((keyWords[0] & 4294967295L) << 32);
        // With ivMode 0, two subkeys come from the key shifted right by 3; otherwise ivMode is
        // mixed into key1 and key2.
        if (ivMode == 0) {
            this.key0 = (int) keyBits;
            long shiftedBits = keyBits >> 3;
            this.key1 = (int) ((((long) DELTA) * shiftedBits) >> 32);
            this.key2 = (int) (keyBits >> 32);
            this.key3 = (int) (shiftedBits + DELTA);
            // decryptedBlocks equals cyclePeriod, so loadBlock takes its branch that decrypts
            // every block.
            this.decryptedBlocks = 100;
            this.cyclePeriod = 100;
            return;
        }
        this.key0 = (int) keyBits;
        this.key1 = ((int) keyBits) * ivMode;
        this.key2 = ivMode ^ ((int) keyBits);
        this.key3 = (int) (keyBits >> 32);
        this.decryptedBlocks = 100;
        this.cyclePeriod = 100;
    }

    @Override
    public final long skip(long count) throws IOException {
        // Skipping reads byte by byte, so skipped data is decrypted and padding is respected;
        // fewer than count is returned at end of stream.
        long skipped = 0;
        while (skipped < count && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public final int available() throws IOException {
        // Only bytes left in the current decrypted block are counted, and the result is 0 at end
        // of stream.
        loadBlock();
        return this.limit - this.position;
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read() throws IOException {
        loadBlock();
        if (this.position >= this.limit) {
            return -1;
        }
        byte[] data = this.block;
        int current = this.position;
        this.position = current + 1;
        return data[current] & 255;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // Returns -1 only when no byte was copied; if the stream ends after 3 of 10 requested
        // bytes, index is offset plus 3 and the result is 10 minus 7, which is 3.
        int end = length + offset;
        for (int index = offset; index < end; index++) {
            loadBlock();
            if (this.position >= this.limit) {
                if (index == offset) {
                    return -1;
                }
                return length - (end - index);
            }
            byte[] data = this.block;
            int current = this.position;
            this.position = current + 1;
            buffer[index] = data[current];
        }
        return length;
    }

    // Decrypts the current block in place; in mode 3 the result is chained with the previous cipher block.
    private void decryptBlock() {
        if (this.mode == 3) {
            // The ciphertext is kept before in-place decryption so it can become the next chain
            // value.
            System.arraycopy(this.block, 0, this.savedBlock, 0, this.block.length);
        }
        // Bytes are read big-endian into two 32-bit halves; the masks drop the sign extension of
        // each byte.
        int left = ((this.block[0] << 24) & -16777216) + ((this.block[1] << 16) & 16711680) + ((this.block[2] << 8) & 65280) + (this.block[3] & 255);
        int right = ((this.block[4] << 24) & -16777216) + ((this.block[5] << 16) & 16711680) + ((this.block[6] << 8) & 65280) + (this.block[7] & 255);
        // Each round uses the multiplier DELTA times (rounds minus round), counting down, and
        // updates right before left.
        for (int round = 0; round < this.rounds; round++) {
            right -= ((DELTA * (this.rounds - round)) + left) ^ ((left << 4) + this.key2) ^ ((left >>> 5) + this.key3);
            left -= ((right << 4) + this.key0) ^ ((DELTA * (this.rounds - round)) + right) ^ ((right >>> 5) + this.key1);
        }
        this.block[0] = (byte) (left >> 24);
        this.block[1] = (byte) (left >> 16);
        this.block[2] = (byte) (left >> 8);
        this.block[3] = (byte) left;
        this.block[4] = (byte) (right >> 24);
        this.block[5] = (byte) (right >> 16);
        this.block[6] = (byte) (right >> 8);
        this.block[7] = (byte) right;
        if (this.mode == 3) {
            for (int index = 0; index < 8; index++) {
                byte[] data = this.block;
                data[index] = (byte) (data[index] ^ this.chainVector[index]);
            }
            // The saved ciphertext becomes the chain value for the next block.
            System.arraycopy(this.savedBlock, 0, this.chainVector, 0, this.savedBlock.length);
        }
    }

    private int loadBlock() throws IOException {
        // Integer.MAX_VALUE marks that no lookahead byte has been read yet, since in.read never
        // returns it.
        if (this.nextByte == Integer.MAX_VALUE) {
            this.nextByte = this.in.read();
        }
        if (this.position == 8) {
            this.block[0] = (byte) this.nextByte;
            // A negative lookahead means no bytes are left at a block boundary, so an empty
            // stream, or one whose last block has a padding byte of 0, throws here once it is used
            // up.
            if (this.nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int filled = 1;
            while (true) {
                // in.read may return fewer bytes than asked, so the loop keeps reading until 8
                // bytes are filled or the stream ends.
                int read = this.in.read(this.block, filled, 8 - filled);
                if (read <= 0) {
                    break;
                }
                filled += read;
                if (filled >= 8) {
                    break;
                }
            }
            // A stream whose length is not a multiple of 8 throws when its short last block is
            // reached.
            if (filled < 8) {
                throw new IllegalStateException("unexpected block size");
            }
            // When the two counts differ, only the first decryptedBlocks blocks of each
            // cyclePeriod run are decrypted, and the counter wraps back to 1.
            if (this.decryptedBlocks != this.cyclePeriod) {
                if (this.blockCounter <= this.decryptedBlocks) {
                    decryptBlock();
                }
                if (this.blockCounter < this.cyclePeriod) {
                    this.blockCounter++;
                } else {
                    this.blockCounter = 1;
                }
            } else {
                decryptBlock();
            }
            // Peeking one byte shows whether the block just decrypted is the last one.
            this.nextByte = this.in.read();
            this.position = 0;
            // The last block stores the number of padding bytes in its final byte.
            this.limit = this.nextByte < 0 ? 8 - (this.block[7] & 255) : 8;
        }
        return this.limit;
    }
}
