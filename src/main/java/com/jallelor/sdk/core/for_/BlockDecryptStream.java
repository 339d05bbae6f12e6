/*
 * Decrypts a stream of 16-byte blocks as it is read, using table-driven AES rounds in which
 * caller-supplied index tables choose which state word feeds each byte lane. The constructor
 * builds the round keys with AesCore.expandKey and inverts the tables. Every read path goes
 * through refillBuffer, which decrypts the next block into outputBlock once the current one is
 * used up. It keeps one byte of lookahead so it can recognise the final block and trim that
 * block's padding.
 */
package com.jallelor.sdk.core.for_;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BlockDecryptStream extends FilterInputStream {
    private static final int[] inverseTable0 = AesCore.encTable0;
    private static final int[] inverseTable1 = AesCore.encTable1;
    private static final int[] inverseTable2 = AesCore.encTable2;
    private static final int[] inverseTable3 = AesCore.encTable3;
    private static final byte[] inverseSbox = AesCore.inverseSbox;
    private final int[] state;
    private final byte[] inputBlock;
    private final byte[] outputBlock;
    private final int[] roundKeys;
    /**
     * Row i, column j gives the state word whose byte lane i feeds output column j in each round.
     */
    private final byte[][] byteIndexTables;
    private final int cycleLength;
    private final int rounds;
    private int blockIndex;
    /**
     * Lookahead byte from the wrapped stream. Integer.MAX_VALUE means nothing has been read yet,
     * and -1 means the wrapped stream has ended.
     */
    private int nextByte;
    /**
     * Both bufferPos and bufferLimit start at 16 so that the first read triggers decryption of
     * block one.
     */
    private int bufferPos;
    private int bufferLimit;
    private final int cycleLimit;

    /**
     * keyLength is passed to expandKey as the round count, so the key must be 16 bytes and
     * keyLength must be 1 to 10. tables needs four rows of at least four entries, each row a
     * permutation of its own indices; otherwise inversion throws or leaves zeros. For example, {1,
     * 2, 3, 0} inverts to {3, 0, 1, 2}.
     */
    public BlockDecryptStream(InputStream inputStream, int keyLength, byte[] key, byte[][] tables) {
        this(inputStream, keyLength, key, tables, (byte) 0);
    }

    private BlockDecryptStream(InputStream inputStream, int keyLength, byte[] key, byte[][] tables, byte mode) {
        // refillBuffer reads single bytes from the wrapped stream, so the buffer keeps those calls
        // cheap.
        super(new BufferedInputStream(inputStream, 4096));
        this.state = new int[4];
        this.inputBlock = new byte[16];
        this.outputBlock = new byte[16];
        this.blockIndex = 1;
        this.nextByte = Integer.MAX_VALUE;
        this.bufferPos = 16;
        this.bufferLimit = 16;
        this.rounds = keyLength;
        this.roundKeys = AesCore.expandKey(key, keyLength);
        // Invert each index permutation
        byte[][] inverse = new byte[tables.length][];
        for (int i = 0; i < tables.length; i++) {
            inverse[i] = new byte[tables[i].length];
            for (int j = 0; j < tables[i].length; j++) {
                inverse[i][tables[i][j]] = (byte) j;
            }
        }
        this.byteIndexTables = inverse;
        this.cycleLength = 100;
        this.cycleLimit = 100;
    }

    @Override
    public final int read() throws IOException {
        refillBuffer();
        if (this.bufferPos >= this.bufferLimit) {
            return -1;
        }
        return this.outputBlock[this.bufferPos++] & 255;
    }

    @Override
    public final int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int end = offset + length;
        for (int i = offset; i < end; i++) {
            refillBuffer();
            if (this.bufferPos >= this.bufferLimit) {
                return i == offset ? -1 : length - (end - i);
            }
            byte[] block = this.outputBlock;
            int pos = this.bufferPos;
            this.bufferPos = pos + 1;
            buffer[i] = block[pos];
        }
        return length;
    }

    @Override
    public final long skip(long n) throws IOException {
        long j = 0;
        while (j < n && read() != -1) {
            j++;
        }
        return j;
    }

    @Override
    public final int available() throws IOException {
        refillBuffer();
        return this.bufferLimit - this.bufferPos;
    }

    @Override
    public final void close() throws IOException {
        super.close();
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final void mark(int readLimit) {
        synchronized (this) {
        }
    }

    @Override
    public final void reset() throws IOException {
        synchronized (this) {
        }
    }

    /**
     * Runs only when the current block is used up (bufferPos == 16); otherwise it just returns the
     * limit. A last block that leaves bufferLimit below 16 stops further refills, so reads then
     * return -1.
     */
    private int refillBuffer() throws IOException {
        if (this.nextByte == Integer.MAX_VALUE) {
            this.nextByte = in.read();
        }
        if (this.bufferPos == 16) {
            int offset = 1;
            this.inputBlock[0] = (byte) this.nextByte;
            // End of stream at a block boundary throws instead of returning -1. This covers an
            // empty stream, and also a further read after a final block whose last byte is 0.
            if (this.nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            while (true) {
                // Loops because the wrapped stream may return fewer bytes than requested. A
                // trailing partial block is rejected just below.
                int bytesRead = in.read(this.inputBlock, offset, 16 - offset);
                if (bytesRead <= 0) {
                    break;
                }
                offset += bytesRead;
                if (offset >= 16) {
                    break;
                }
            }
            if (offset < 16) {
                throw new IllegalStateException("unexpected block size");
            }
            if (this.cycleLength == this.cycleLimit) {
                decryptBlock(this.inputBlock, this.outputBlock);
            } else {
                // Blocks past cycleLength within a cycle are passed through as-is
                if (this.blockIndex <= this.cycleLength) {
                    decryptBlock(this.inputBlock, this.outputBlock);
                } else {
                    System.arraycopy(this.inputBlock, 0, this.outputBlock, 0, this.inputBlock.length);
                }
                if (this.blockIndex < this.cycleLimit) {
                    this.blockIndex++;
                } else {
                    this.blockIndex = 1;
                }
            }
            // The lookahead byte is read before the limit is set, since end of stream here is the
            // only sign that this block is the last.
            int valueRead = in.read();
            this.nextByte = valueRead;
            this.bufferPos = 0;
            // The last block carries its padding length in its final byte
            this.bufferLimit = valueRead < 0 ? 16 - (this.outputBlock[15] & 255) : 16;
        }
        return this.bufferLimit;
    }

    /**
     * Loads the block big-endian and XORs it with round key 0. It then runs rounds - 1 table
     * rounds and a final substitution-only round. The table rounds work because expandKey stored
     * the inner round keys already passed through inverse MixColumns.
     */
    private void decryptBlock(byte[] input, byte[] output) {
        byte[] invSbox = inverseSbox;
        int[] state = this.state;
        byte[][] tables = this.byteIndexTables;
        state[0] = (((input[3] & 255) | (input[0] << 24) | ((input[1] & 255) << 16) | ((input[2] & 255) << 8)) ^ this.roundKeys[0]);
        this.state[1] = (((input[7] & 255) | (input[4] << 24) | ((input[5] & 255) << 16) | ((input[6] & 255) << 8)) ^ this.roundKeys[1]);
        this.state[2] = (((input[11] & 255) | (input[8] << 24) | ((input[9] & 255) << 16) | ((input[10] & 255) << 8)) ^ this.roundKeys[2]);
        this.state[3] = (((input[15] & 255) | (input[12] << 24) | ((input[13] & 255) << 16) | ((input[14] & 255) << 8)) ^ this.roundKeys[3]);
        int roundOffset = 4;
        for (int round = 1; round < this.rounds; round++) {
            // All four words are computed from the previous state before it is updated
            int t0 = inverseTable0[this.state[tables[0][0]] >>> 24] ^ inverseTable1[(this.state[tables[1][0]] >>> 16) & 255] ^ inverseTable2[(this.state[tables[2][0]] >>> 8) & 255] ^ inverseTable3[this.state[tables[3][0]] & 255] ^ this.roundKeys[roundOffset];
            int t1 = inverseTable0[this.state[tables[0][1]] >>> 24] ^ inverseTable1[(this.state[tables[1][1]] >>> 16) & 255] ^ inverseTable2[(this.state[tables[2][1]] >>> 8) & 255] ^ inverseTable3[this.state[tables[3][1]] & 255] ^ this.roundKeys[roundOffset + 1];
            int t2 = inverseTable0[this.state[tables[0][2]] >>> 24] ^ inverseTable1[(this.state[tables[1][2]] >>> 16) & 255] ^ inverseTable2[(this.state[tables[2][2]] >>> 8) & 255] ^ inverseTable3[this.state[tables[3][2]] & 255] ^ this.roundKeys[roundOffset + 2];
            int t3 = inverseTable0[this.state[tables[0][3]] >>> 24] ^ inverseTable1[(this.state[tables[1][3]] >>> 16) & 255] ^ inverseTable2[(this.state[tables[2][3]] >>> 8) & 255] ^ inverseTable3[this.state[tables[3][3]] & 255] ^ this.roundKeys[roundOffset + 3];
            this.state[0] = t0;
            this.state[1] = t1;
            this.state[2] = t2;
            this.state[3] = t3;
            roundOffset += 4;
        }
        // The last round applies only the inverse S-box, with no mixing. It XORs each byte with
        // the matching byte of rk[4 * rounds], which is the original key.
        output[0] = (byte) ((invSbox[this.state[tables[0][0]] >>> 24] ^ (this.roundKeys[roundOffset] >>> 24)) & 255);
        output[1] = (byte) (((invSbox[(this.state[tables[1][0]] >>> 16) & 255]) ^ (this.roundKeys[roundOffset] >>> 16)) & 255);
        output[2] = (byte) (((invSbox[(this.state[tables[2][0]] >>> 8) & 255]) ^ (this.roundKeys[roundOffset] >>> 8)) & 255);
        output[3] = (byte) ((invSbox[this.state[tables[3][0]] & 255] ^ this.roundKeys[roundOffset]) & 255);
        output[4] = (byte) (((invSbox[this.state[tables[0][1]] >>> 24]) ^ (this.roundKeys[roundOffset + 1] >>> 24)) & 255);
        output[5] = (byte) (((invSbox[(this.state[tables[1][1]] >>> 16) & 255]) ^ (this.roundKeys[roundOffset + 1] >>> 16)) & 255);
        output[6] = (byte) (((invSbox[(this.state[tables[2][1]] >>> 8) & 255]) ^ (this.roundKeys[roundOffset + 1] >>> 8)) & 255);
        output[7] = (byte) ((invSbox[this.state[tables[3][1]] & 255] ^ this.roundKeys[roundOffset + 1]) & 255);
        output[8] = (byte) (((invSbox[this.state[tables[0][2]] >>> 24]) ^ (this.roundKeys[roundOffset + 2] >>> 24)) & 255);
        output[9] = (byte) (((invSbox[(this.state[tables[1][2]] >>> 16) & 255]) ^ (this.roundKeys[roundOffset + 2] >>> 16)) & 255);
        output[10] = (byte) (((invSbox[(this.state[tables[2][2]] >>> 8) & 255]) ^ (this.roundKeys[roundOffset + 2] >>> 8)) & 255);
        output[11] = (byte) ((invSbox[this.state[tables[3][2]] & 255] ^ this.roundKeys[roundOffset + 2]) & 255);
        output[12] = (byte) (((invSbox[this.state[tables[0][3]] >>> 24]) ^ (this.roundKeys[roundOffset + 3] >>> 24)) & 255);
        output[13] = (byte) (((invSbox[(this.state[tables[1][3]] >>> 16) & 255]) ^ (this.roundKeys[roundOffset + 3] >>> 16)) & 255);
        output[14] = (byte) (((invSbox[(this.state[tables[2][3]] >>> 8) & 255]) ^ (this.roundKeys[roundOffset + 3] >>> 8)) & 255);
        output[15] = (byte) ((invSbox[this.state[tables[3][3]] & 255] ^ this.roundKeys[roundOffset + 3]) & 255);
    }
}
