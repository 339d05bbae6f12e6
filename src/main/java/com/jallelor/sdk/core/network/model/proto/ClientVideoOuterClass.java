package com.jallelor.sdk.core.network.model.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Struct;
import com.jallelor.sdk.core.defaults.ResumeContinuation;
import com.jallelor.sdk.core.frame.ValueWrapper;
import com.jallelor.sdk.core.telemetry.UptimeSampler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ClientVideoOuterClass {

    public static final class Vector3D extends GeneratedMessageLite<Vector3D, Vector3D.Builder> implements Vector3DOrBuilder {
        // Counters feeding the parity checks that guard each member.
        private static int stateA = 1;
        private static int stateD = 1;
        private static int stateB;
        private static volatile Parser<Vector3D> PARSER;
        public static final int X_FIELD_NUMBER = 1;
        public static final int Y_FIELD_NUMBER = 2;
        public static final int Z_FIELD_NUMBER = 3;
        private static final Vector3D DEFAULT_INSTANCE = new Vector3D();
        private static int stateC;
        private Internal.DoubleList x_ = emptyDoubleList();
        private int xMemoizedSerializedSize = -1;
        private Internal.DoubleList y_ = emptyDoubleList();
        private int yMemoizedSerializedSize = -1;
        private Internal.DoubleList z_ = emptyDoubleList();
        private int zMemoizedSerializedSize = -1;

        static {
            GeneratedMessageLite.registerDefaultInstance(Vector3D.class, DEFAULT_INSTANCE);
            int i = stateD;
            int i1 = i & 0x39;
            int i2 = i1 - ~(i ^ 0x39 | i1) - 1;
            stateC = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
        }

        // Entry points used by the builder.
        static Vector3D accessDefaultInstance() {
            int i = stateB;
            int i1 = i & 0x25;
            int i2 = i | 0x25;
            int i3 = (i1 & i2) + (i2 | i1);
            int i4 = i3 % 128;
            stateA = i4;
            Vector3D vector = DEFAULT_INSTANCE;
            if (i3 % 2 == 0) {
                throw new ArithmeticException();
            }
            int i5 = (i4 & 0x42) + (i4 | 0x42);
            stateB = (~i5 + (i5 << 1)) % 128;
            return vector;
        }

        static void accessSetX(Vector3D vector, int index, double value) {
            int i1 = stateA + 77;
            stateB = i1 % 128;
            vector.setX(index, value);
            if (i1 % 2 != 0) {
                throw null;
            }
        }

        static void accessAddZ(Vector3D vector, double value) {
            int i = stateB;
            stateA = (((i | 0x38) << 1) - (i ^ 0x38) - 1) % 128;
            vector.addZ(value);
            int i1 = stateA;
            int i2 = i1 & 0x1d;
            int i3 = i1 ^ 0x1d | i2;
            stateB = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
        }

        static void accessAddAllZ(Vector3D vector, Iterable<? extends Double> values) {
            int i = stateB;
            int i1 = i | 0x49;
            int i2 = i1 << 1;
            int i3 = -(~(i & 0x49) & i1);
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            stateA = i4 % 128;
            vector.addAllZ(values);
            if (i4 % 2 == 0) {
                throw null;
            }
        }

        static void accessClearZ(Vector3D vector) {
            int i = stateA;
            int i1 = i & 0x39;
            int i2 = i ^ 0x39 | i1;
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            stateB = i3 % 128;
            vector.clearZ();
            if (i3 % 2 != 0) {
                throw new ArithmeticException();
            }
            int i4 = stateB + 68;
            stateA = (~i4 + (i4 << 1)) % 128;
        }

        static void accessAddX(Vector3D vector, double value) {
            int i = stateA;
            int i1 = i ^ 0x19;
            int i2 = (i & 0x19 | i1) << 1;
            int i3 = -i1;
            int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
            stateB = i4 % 128;
            vector.addX(value);
            if (i4 % 2 != 0) {
                throw null;
            }
            int i5 = stateA;
            int i6 = i5 & 0x39;
            int i7 = i6 - ~(i5 ^ 0x39 | i6) - 1;
            stateB = i7 % 128;
            if (i7 % 2 != 0) {
                throw new ArithmeticException();
            }
        }

        static void accessAddAllX(Vector3D vector, Iterable<? extends Double> values) {
            int i = stateA;
            int i1 = i & ~0x3f | ~i & 0x3f;
            int i2 = (i & 0x3f) << 1;
            stateB = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
            vector.addAllX(values);
            int i3 = stateB;
            int i4 = i3 & ~0x35 | ~i3 & 0x35;
            int i5 = (i3 & 0x35) << 1;
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            stateA = i6 % 128;
            if (i6 % 2 == 0) {
                throw new ArithmeticException();
            }
        }

        static void accessClearX(Vector3D vector) {
            int i = stateB;
            stateA = ((i ^ 0x41) - ~((i & 0x41) << 1) - 1) % 128;
            vector.clearX();
            int i1 = stateB;
            int i2 = i1 & 0x67;
            int i3 = i2 - ~(i1 ^ 0x67 | i2) - 1;
            stateA = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
        }

        static void accessSetY(Vector3D vector, int index, double value) {
            int i1 = stateA;
            int i2 = i1 & 0x4b;
            int i3 = (i1 ^ 0x4b | i2) << 1;
            int i4 = -((i1 | 0x4b) & ~i2);
            stateB = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
            vector.setY(index, value);
            int firstSample = ResumeContinuation.Companion.getCurrentTimestamp();
            int i5 = ~firstSample;
            int i6 = ~(i5 & 0x952ca5d3 | i5 ^ 0x952ca5d3);
            int i7 = ~i6 & 0x40814828 | i6 & 0xbf7eb7d7 | i6 & 0x40814828;
            int i8 = i5 & 0x5581c929 | ~i5 & 0xaa7e36d6;
            int i9 = i5 & 0xaa7e36d6;
            int i10 = ~(i9 ^ i8 | i9 & i8);
            int i11 = (i10 ^ i7 | i7 & i10) * 464;
            int i12 = (i11 & 0x7b018522) + (i11 | 0x7b018522);
            int i13 = firstSample ^ 0x5581c929 | firstSample & 0x5581c929;
            int i14 = (i13 ^ 0x952ca5d3 | i13 & 0x952ca5d3) * -464;
            int i15 = ~(firstSample ^ 0xaa7e36d6 | firstSample & 0xaa7e36d6);
            int secondSample = ResumeContinuation.Companion.getCurrentTimestamp();
            int i16 = ~secondSample;
            int i17 = (~(i16 & 0x28156002 | 0xd7ea9ffd & ~i16 | i16 & 0xd7ea9ffd) | 0x12a00aa8) * -591;
            int i18 = i17 ^ 0x9e46961e;
            int i19 = (i17 & 0x9e46961e | i18) << 1;
            int i20 = -i18;
            int i21 = secondSample ^ 0x17aa0bbd;
            int i22 = secondSample & 0x17aa0bbd;
            int i23 = i22 ^ i21 | i22 & i21;
            int i24 = i23 & 0xd2e09ee8;
            if ((i12 ^ i14) + ((i14 & i12) << 1) - ~-~((i15 & 0xbf7eb7d7 | ~i15 & 0x40814828 | i15 & 0x40814828) * 464)
                    - 2 > ((i19 | i20) << 1) - (i19 ^ i20) - ~(((i23 | 0xd2e09ee8) & ~i24 | i24) * 591) - 1) {
                throw new ArithmeticException();
            }
        }

        static void accessAddY(Vector3D vector, double value) {
            int i = stateB;
            int i1 = i & 0x73;
            stateA = (i1 + (i ^ 0x73 | i1)) % 128;
            vector.addY(value);
            int i2 = stateB;
            int i3 = ((i2 | 0x48) << 1) - (i2 ^ 0x48) - 1;
            stateA = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
        }

        static void accessAddAllY(Vector3D vector, Iterable<? extends Double> values) {
            int i = stateB;
            int i1 = i & 0x5d;
            int i2 = i ^ 0x5d | i1;
            stateA = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
            vector.addAllY(values);
            int i3 = stateB;
            stateA = ((i3 & 0x25) + (i3 | 0x25)) % 128;
        }

        static void accessClearY(Vector3D vector) {
            int i = stateB + 105;
            stateA = i % 128;
            vector.clearY();
            if (i % 2 == 0) {
                throw null;
            }
            int i1 = stateA;
            stateB = (((i1 ^ 0x7d | i1 & 0x7d) << 1) - (i1 & ~0x7d | ~i1 & 0x7d)) % 128;
        }

        static void accessSetZ(Vector3D vector, int index, double value) {
            int i1 = stateB;
            int i2 = i1 & 0xb;
            int i3 = ((i1 | 0xb) & ~i2) - ~(i2 << 1) - 1;
            stateA = i3 % 128;
            vector.setZ(index, value);
            if (i3 % 2 == 0) {
                throw null;
            }
        }

        private Vector3D() {
        }

        public final List<Double> getXList() {
            ResumeContinuation.Companion.getCurrentTimestamp();
            ResumeContinuation.Companion.getCurrentTimestamp();
            Internal.DoubleList x_ = this.x_;
            stateA = (stateB + 113) % 128;
            return x_;
        }

        public final int getXCount() {
            int i = stateA;
            int i1 = i & 0x77;
            int i2 = ((i ^ 0x77 | i1) << 1) - ~-((i | 0x77) & ~i1) - 1;
            stateB = i2 % 128;
            int i3 = i2 % 2;
            Internal.DoubleList x_ = this.x_;
            if (i3 != 0) {
                x_.size();
                throw null;
            }
            int size = x_.size();
            int i4 = stateB;
            int i5 = i4 & 0xf;
            int i6 = ((i4 | 0xf) & ~i5) + (i5 << 1);
            stateA = i6 % 128;
            if (i6 % 2 == 0) {
                throw null;
            }
            return size;
        }

        public final double getX(int index) {
            int i1 = stateB;
            int i2 = (i1 & ~0x19 | ~i1 & 0x19) + ((i1 & 0x19) << 1);
            stateA = i2 % 128;
            Internal.DoubleList x_ = this.x_;
            if (i2 % 2 == 0) {
                x_.getDouble(index);
                throw null;
            }
            return x_.getDouble(index);
        }

        private void ensureXIsMutable() {
            stateB = (stateA + 29) % 128;
            Internal.DoubleList x_ = this.x_;
            if (!x_.isModifiable()) {
                int i = stateB;
                stateA = (((i | 0x63) << 1) - (i ^ 0x63)) % 128;
                this.x_ = GeneratedMessageLite.mutableCopy(x_);
                int i1 = stateB;
                int i2 = i1 & 0x13;
                stateA = (i2 + (i1 ^ 0x13 | i2)) % 128;
            }
            int i = stateA;
            int i1 = i & 0x6b;
            int i2 = i ^ 0x6b | i1;
            int i3 = (i1 & i2) + (i2 | i1);
            stateB = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
        }

        private void setX(int index, double value) {
            int i1 = stateB;
            int i2 = i1 | 0x25;
            int i3 = (i2 << 1) - (~(i1 & 0x25) & i2);
            stateA = i3 % 128;
            if (i3 % 2 == 0) {
                ensureXIsMutable();
                this.x_.setDouble(index, value);
                throw new ArithmeticException();
            }
            ensureXIsMutable();
            this.x_.setDouble(index, value);
            int i4 = stateB;
            int i5 = i4 & 0x51;
            int i6 = i4 ^ 0x51 | i5;
            int i7 = (i5 & i6) + (i6 | i5);
            stateA = i7 % 128;
            if (i7 % 2 == 0) {
                throw new ArithmeticException();
            }
        }

        private void addX(double value) {
            int i = stateB + 53;
            stateA = i % 128;
            if (i % 2 == 0) {
                ensureXIsMutable();
                this.x_.addDouble(value);
                throw null;
            }
            ensureXIsMutable();
            this.x_.addDouble(value);
            int i1 = stateB;
            int i2 = (i1 ^ 1) + ((i1 & 1) << 1);
            stateA = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
        }

        private void addAllX(Iterable<? extends Double> values) {
            int i = stateB;
            stateA = (-2 - ~((i ^ 0x12) + ((i & 0x12) << 1))) % 128;
            ensureXIsMutable();
            AbstractMessageLite.addAll(values, this.x_);
            int i1 = stateA;
            int i2 = i1 & 0x79;
            stateB = (((i1 | 0x79) & ~i2) + (i2 << 1)) % 128;
        }

        private void clearX() {
            int i = stateA;
            int i1 = (i | 0x7d) << 1;
            int i2 = -(i ^ 0x7d);
            stateB = ((i1 & i2) + (i2 | i1)) % 128;
            this.x_ = emptyDoubleList();
            int i3 = stateA;
            int i4 = (i3 ^ 0x38) + ((i3 & 0x38) << 1) - 1;
            stateB = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
        }

        public final List<Double> getYList() {
            int i = stateA;
            int i1 = stateB = (((i | 0x17) << 1) - (i ^ 0x17)) % 128;
            Internal.DoubleList y_ = this.y_;
            int i2 = i1 + 87;
            stateA = i2 % 128;
            if (i2 % 2 == 0) {
                throw new ArithmeticException();
            }
            return y_;
        }

        public final int getYCount() {
            int i = stateB;
            int i1 = i & 0x17;
            int i2 = i ^ 0x17 | i1;
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            stateA = i3 % 128;
            Internal.DoubleList y_ = this.y_;
            if (i3 % 2 == 0) {
                y_.size();
                throw null;
            }
            return y_.size();
        }

        public final double getY(int index) {
            int i1 = stateA;
            stateB = ((i1 & 0x49) + (i1 | 0x49)) % 128;
            double d = this.y_.getDouble(index);
            int i2 = stateB;
            int i3 = i2 & 0x7d;
            int i4 = ((i2 | 0x7d) & ~i3) - ~(i3 << 1) - 1;
            stateA = i4 % 128;
            if (i4 % 2 == 0) {
                throw null;
            }
            return d;
        }

        private void ensureYIsMutable() {
            int i = stateB;
            int i1 = (i ^ 0x4d) + ((i & 0x4d) << 1);
            stateA = i1 % 128;
            if (i1 % 2 == 0) {
                this.y_.isModifiable();
                throw null;
            }
            Internal.DoubleList y_ = this.y_;
            if (!y_.isModifiable()) {
                this.y_ = GeneratedMessageLite.mutableCopy(y_);
                int i2 = stateA;
                int i3 = ((i2 | 7) << 1) - (i2 ^ 7);
                stateB = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = 5 / 5;
                }
            }
            stateB = (stateA + 11) % 128;
        }

        private void setY(int index, double value) {
            int i1 = stateB + 108;
            int i2 = ~i1 + (i1 << 1);
            stateA = i2 % 128;
            if (i2 % 2 == 0) {
                ensureYIsMutable();
                this.y_.setDouble(index, value);
                throw null;
            }
            ensureYIsMutable();
            this.y_.setDouble(index, value);
        }

        private void addY(double value) {
            int i = stateA;
            int i1 = i ^ 0x2d;
            int i2 = (i & 0x2d) << 1;
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            stateB = i3 % 128;
            if (i3 % 2 != 0) {
                ensureYIsMutable();
                this.y_.addDouble(value);
                throw new ArithmeticException();
            }
            ensureYIsMutable();
            this.y_.addDouble(value);
        }

        private void addAllY(Iterable<? extends Double> values) {
            int i = stateB;
            int i1 = (i | 0x53) << 1;
            int i2 = -(i & ~0x53 | ~i & 0x53);
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            stateA = i3 % 128;
            if (i3 % 2 == 0) {
                ensureYIsMutable();
                AbstractMessageLite.addAll(values, this.y_);
                throw new ArithmeticException();
            }
            ensureYIsMutable();
            AbstractMessageLite.addAll(values, this.y_);
        }

        private void clearY() {
            int i = stateA;
            int i1 = (i & 0x19) + (i | 0x19);
            stateB = i1 % 128;
            if (i1 % 2 != 0) {
                this.y_ = emptyDoubleList();
                throw null;
            }
            this.y_ = emptyDoubleList();
        }

        public final List<Double> getZList() {
            int i = stateB;
            int i1 = i ^ 0x2b;
            int i2 = (i & 0x2b) << 1;
            int i3 = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
            stateA = i3;
            Internal.DoubleList z_ = this.z_;
            int i4 = i3 & 3;
            int i5 = (i3 | 3) & ~i4;
            int i6 = i4 << 1;
            stateB = (((i5 | i6) << 1) - (i6 ^ i5)) % 128;
            return z_;
        }

        public final int getZCount() {
            int i = stateA;
            int i1 = i & 0x27;
            int i2 = ((i | 0x27) & ~i1) - ~(i1 << 1) - 1;
            stateB = i2 % 128;
            int size = this.z_.size();
            if (i2 % 2 != 0) {
                throw new ArithmeticException();
            }
            return size;
        }

        public final double getZ(int index) {
            int i1 = stateB;
            int i2 = i1 & 0x5f;
            int i3 = (i1 | 0x5f) & ~i2;
            int i4 = i2 << 1;
            int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
            stateA = i5 % 128;
            double d = this.z_.getDouble(index);
            if (i5 % 2 == 0) {
                throw new ArithmeticException();
            }
            return d;
        }

        private void ensureZIsMutable() {
            int i = stateA;
            int i1 = (i ^ 0x34) + ((i & 0x34) << 1);
            stateB = (~i1 + (i1 << 1)) % 128;
            Internal.DoubleList z_ = this.z_;
            if (!z_.isModifiable()) {
                int i2 = stateA + 22;
                stateB = (~i2 + (i2 << 1)) % 128;
                this.z_ = GeneratedMessageLite.mutableCopy(z_);
                int i3 = stateA;
                stateB = (((i3 | 0x47) << 1) - (i3 ^ 0x47)) % 128;
            }
            int i2 = stateB;
            int i3 = (i2 & ~0x41 | ~i2 & 0x41) + ((i2 & 0x41) << 1);
            stateA = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
        }

        private void setZ(int index, double value) {
            int i1 = stateA;
            int i2 = i1 ^ 0x75;
            int i3 = (i1 & 0x75) << 1;
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            stateB = i4 % 128;
            if (i4 % 2 != 0) {
                ensureZIsMutable();
                this.z_.setDouble(index, value);
                throw null;
            }
            ensureZIsMutable();
            this.z_.setDouble(index, value);
        }

        private void addZ(double value) {
            int i = stateB;
            int i1 = i & 0xb;
            int i2 = i ^ 0xb | i1;
            int i3 = (i1 & i2) + (i2 | i1);
            stateA = i3 % 128;
            if (i3 % 2 == 0) {
                ensureZIsMutable();
                this.z_.addDouble(value);
                throw null;
            }
            ensureZIsMutable();
            this.z_.addDouble(value);
            int i4 = stateB;
            stateA = (((i4 | 0x4d) << 1) - (i4 ^ 0x4d)) % 128;
        }

        private void addAllZ(Iterable<? extends Double> values) {
            int i = stateB + 57;
            stateA = i % 128;
            if (i % 2 == 0) {
                ensureZIsMutable();
                AbstractMessageLite.addAll(values, this.z_);
                throw null;
            }
            ensureZIsMutable();
            AbstractMessageLite.addAll(values, this.z_);
        }

        private void clearZ() {
            stateB = (stateA + 103) % 128;
            this.z_ = emptyDoubleList();
            int i = stateB;
            int i1 = (i & 0x47) + (i | 0x47);
            stateA = i1 % 128;
            if (i1 % 2 == 0) {
                throw new ArithmeticException();
            }
        }

        public static Vector3D parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            int i = stateB;
            int i1 = i & 0x5f;
            int i2 = i1 - ~(i ^ 0x5f | i1) - 1;
            stateA = i2 % 128;
            Vector3D vector = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            if (i2 % 2 == 0) {
                throw new ArithmeticException();
            }
            return vector;
        }

        public static Vector3D parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            int i = stateB;
            int i1 = i & 0x5b;
            int i2 = i ^ 0x5b | i1;
            stateA = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
            Vector3D vector = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            int i3 = stateA;
            int i4 = i3 & 0x7d;
            int i5 = i3 | 0x7d;
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            stateB = i6 % 128;
            if (i6 % 2 != 0) {
                throw null;
            }
            return vector;
        }

        public static Vector3D parseFrom(ByteString data) throws InvalidProtocolBufferException {
            stateA = (stateB + 39) % 128;
            Vector3D vector = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            int i = stateA;
            int i1 = (i ^ 0x39) + ((i & 0x39) << 1);
            stateB = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return vector;
        }

        public static Vector3D parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            int i = stateA;
            stateB = ((i & 0x63) + (i | 0x63)) % 128;
            Vector3D vector = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            int i1 = stateB;
            int i2 = i1 ^ 0x1d;
            int i3 = (i1 & 0x1d | i2) << 1;
            int i4 = -i2;
            stateA = ((i3 ^ i4) + ((i3 & i4) << 1)) % 128;
            return vector;
        }

        public static Vector3D parseFrom(byte[] data) throws InvalidProtocolBufferException {
            int i = stateB;
            int i1 = i ^ 0x23;
            stateA = (((i & 0x23 | i1) << 1) - i1) % 128;
            Vector3D vector = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            int i2 = stateB;
            stateA = ((i2 & 0x60) + (i2 | 0x60) - 1) % 128;
            return vector;
        }

        public static Vector3D parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            int i = stateA;
            int i1 = i & 0x1d;
            int i2 = i ^ 0x1d | i1;
            stateB = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
            Vector3D vector = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            int i3 = stateB;
            stateA = ((i3 & 0x13) + (i3 | 0x13)) % 128;
            return vector;
        }

        public static Vector3D parseFrom(InputStream input) throws IOException {
            int i = stateB;
            int i1 = (i ^ 0x37 | i & 0x37) << 1;
            int i2 = -(i & ~0x37 | ~i & 0x37);
            stateA = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
            Vector3D vector = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            stateA = (stateB + 123) % 128;
            return vector;
        }

        public static Vector3D parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            int i = stateB;
            stateA = ((i ^ 0x1f) + ((i & 0x1f) << 1)) % 128;
            Vector3D vector = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            int i1 = -2 - ~(stateA + 36);
            stateB = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return vector;
        }

        public static Vector3D parseDelimitedFrom(InputStream input) throws IOException {
            int i = stateB;
            int i1 = i & 0x35;
            int i2 = (i | 0x35) & ~i1;
            int i3 = i1 << 1;
            stateA = ((i2 & i3) + (i2 | i3)) % 128;
            Vector3D vector = parseDelimitedFrom(DEFAULT_INSTANCE, input);
            int i4 = stateB;
            int i5 = i4 ^ 0x77;
            int i6 = (i4 & 0x77) << 1;
            int i7 = (i5 & i6) + (i6 | i5);
            stateA = i7 % 128;
            if (i7 % 2 == 0) {
                throw new ArithmeticException();
            }
            return vector;
        }

        public static Vector3D parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            int i = stateB + 41;
            stateA = i % 128;
            Vector3D vector = parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            if (i % 2 == 0) {
                throw null;
            }
            return vector;
        }

        public static Vector3D parseFrom(CodedInputStream input) throws IOException {
            int i = stateA;
            int i1 = (i ^ 0x11) + ((i & 0x11) << 1);
            stateB = i1 % 128;
            Vector3D vector = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            if (i1 % 2 != 0) {
                throw new ArithmeticException();
            }
            return vector;
        }

        public static Vector3D parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            int i = stateB;
            int i1 = i & 0x61;
            int i2 = ((i | 0x61) & ~i1) - ~(i1 << 1) - 1;
            stateA = i2 % 128;
            Vector3D vector = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            if (i2 % 2 == 0) {
                throw new ArithmeticException();
            }
            return vector;
        }

        public static Builder newBuilder() {
            int i = -2 - ~(stateA + 100);
            stateB = i % 128;
            Builder builder = DEFAULT_INSTANCE.createBuilder();
            if (i % 2 != 0) {
                throw null;
            }
            return builder;
        }

        public static Builder newBuilder(Vector3D prototype) {
            int i = stateA;
            stateB = ((i & 0x51) + (i | 0x51)) % 128;
            Builder builder = DEFAULT_INSTANCE.createBuilder(prototype);
            int i1 = stateA;
            int i2 = i1 & 0x21;
            stateB = (i2 + (i1 ^ 0x21 | i2)) % 128;
            return builder;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Vector3D();
                case NEW_BUILDER:
                    return new Builder((byte) 0);
                case BUILD_MESSAGE_INFO: {
                    Object[] objArr = {"x_", "y_", "z_"};
                    return newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0003\0\0\u0001\u0003\u0003\0\u0003\0\u0001#\u0002#\u0003#", objArr);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<Vector3D> parser = PARSER;
                    if (parser == null) {
                        synchronized (Vector3D.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static Vector3D getDefaultInstance() {
            int i = stateA;
            stateB = (((i | 0x4f) << 1) - ~-(i & ~0x4f | ~i & 0x4f) - 1) % 128;
            Vector3D vector = DEFAULT_INSTANCE;
            int i1 = (i & 0x39) - ~(i | 0x39) - 1;
            stateB = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return vector;
        }

        public static Parser<Vector3D> parser() {
            int i = stateA;
            int i1 = (i ^ 0x77 | i & 0x77) << 1;
            int i2 = -(i & ~0x77 | ~i & 0x77);
            stateB = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
            Parser<Vector3D> parserForType = DEFAULT_INSTANCE.getParserForType();
            int i3 = stateA;
            stateB = ((i3 ^ 0x7c) + ((i3 & 0x7c) << 1) - 1) % 128;
            return parserForType;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Vector3D, Builder> implements Vector3DOrBuilder {
            Builder(byte b) {
                this();
            }

            private Builder() {
                super(Vector3D.accessDefaultInstance());
            }
        }
    }

    public static final class RichterMotion extends GeneratedMessageLite<RichterMotion, RichterMotion.Builder> implements RichterMotionOrBuilder {
        // Counters feeding the parity checks that guard each member.
        private static int stateA = 1;
        private static int stateC;
        private static int stateB;
        public static final int A_FIELD_NUMBER = 2;
        public static final int G_FIELD_NUMBER = 3;
        private static volatile Parser<RichterMotion> PARSER;
        public static final int R_FIELD_NUMBER = 4;
        public static final int T_FIELD_NUMBER = 1;
        private static final RichterMotion DEFAULT_INSTANCE;
        private static int stateD;
        private Vector3D a_;
        private int bitField0_;
        private Vector3D g_;
        private Vector3D r_;
        private int tMemoizedSerializedSize = -1;
        private Internal.DoubleList t_ = emptyDoubleList();

        static {
            stateD = 1;
            DEFAULT_INSTANCE = new RichterMotion();
            GeneratedMessageLite.registerDefaultInstance(RichterMotion.class, DEFAULT_INSTANCE);
            int i = stateC;
            int i1 = ((i | 0x3e) << 1) - (i ^ 0x3e) - 1;
            stateD = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
        }

        // Entry points used by the builder.
        static RichterMotion accessDefaultInstance() {
            int i = stateA;
            int i1 = i + 11;
            stateB = i1 % 128;
            if (i1 % 2 != 0) {
                throw new ArithmeticException();
            }
            RichterMotion motion = DEFAULT_INSTANCE;
            int i2 = (i ^ 0x2a) + ((i & 0x2a) << 1) - 1;
            stateB = i2 % 128;
            if (i2 % 2 != 0) {
                throw new ArithmeticException();
            }
            return motion;
        }

        static void accessSetT(RichterMotion motion, int index, double value) {
            int i1 = stateA;
            int i2 = (i1 ^ 0x3d | i1 & 0x3d) << 1;
            int i3 = -(i1 & ~0x3d | ~i1 & 0x3d);
            int i4 = (i2 & i3) + (i3 | i2);
            stateB = i4 % 128;
            motion.setT(index, value);
            if (i4 % 2 != 0) {
                throw null;
            }
            int i5 = stateA;
            stateB = (((i5 | 0x6c) << 1) - (i5 ^ 0x6c) - 1) % 128;
        }

        static void accessAddT(RichterMotion motion, double value) {
            int i = stateB;
            int i1 = (i & ~0x35 | ~i & 0x35) + ((i & 0x35) << 1);
            stateA = i1 % 128;
            motion.addT(value);
            if (i1 % 2 == 0) {
                throw new ArithmeticException();
            }
        }

        static void accessAddAllT(RichterMotion motion, Iterable<? extends Double> values) {
            int i = stateA;
            int i1 = i & ~0x65 | ~i & 0x65;
            int i2 = (i & 0x65) << 1;
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            stateB = i3 % 128;
            motion.addAllT(values);
            if (i3 % 2 != 0) {
                throw null;
            }
        }

        static void accessClearT(RichterMotion motion) {
            int i = stateA;
            stateB = ((i & 2) + (i | 2) - 1) % 128;
            motion.clearT();
            int i1 = stateA;
            int i2 = i1 & ~0x29 | ~i1 & 0x29;
            int i3 = (i1 & 0x29) << 1;
            int i4 = (i2 & i3) + (i3 | i2);
            stateB = i4 % 128;
            if (i4 % 2 != 0) {
                throw new ArithmeticException();
            }
        }

        static void accessSetA(RichterMotion motion, Vector3D value) {
            int i = stateB;
            int i1 = i & 0x5b;
            int i2 = (i | 0x5b) & ~i1;
            int i3 = i1 << 1;
            stateA = ((i2 ^ i3) + ((i2 & i3) << 1)) % 128;
            motion.setA(value);
            int i4 = stateA + 99;
            stateB = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
        }

        static void accessMergeA(RichterMotion motion, Vector3D value) {
            int i = stateB;
            stateA = (((i | 9) << 1) - (i ^ 9)) % 128;
            motion.mergeA(value);
            int i1 = stateA + 21;
            stateB = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
        }

        static void accessClearA(RichterMotion motion) {
            stateB = (stateA + 81) % 128;
            motion.clearA();
            int i = stateA + 16;
            stateB = (~i + (i << 1)) % 128;
        }

        static void accessSetG(RichterMotion motion, Vector3D value) {
            int i = stateA;
            stateB = ((i ^ 0x2f) + ((i & 0x2f) << 1)) % 128;
            motion.setG(value);
            int i1 = stateA;
            int i2 = i1 & 0x6b;
            int i3 = (i1 ^ 0x6b | i2) << 1;
            int i4 = -((i1 | 0x6b) & ~i2);
            int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
            stateB = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
        }

        static void accessMergeG(RichterMotion motion, Vector3D value) {
            int i = stateB;
            int i1 = (i & 0x25) + (i | 0x25);
            stateA = i1 % 128;
            motion.mergeG(value);
            if (i1 % 2 == 0) {
                throw null;
            }
        }

        static void accessClearG(RichterMotion motion) {
            int i = stateB;
            int i1 = i & ~9 | ~i & 9;
            int i2 = (i & 9) << 1;
            stateA = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
            motion.clearG();
            ClientStartOuterClass.readStartElapsedTime();
            ClientStartOuterClass.readStartElapsedTime();
        }

        static void accessSetR(RichterMotion motion, Vector3D value) {
            int i = stateB;
            int i1 = i ^ 0x2d;
            int i2 = ((i & 0x2d | i1) << 1) - i1;
            stateA = i2 % 128;
            motion.setR(value);
            if (i2 % 2 == 0) {
                throw new ArithmeticException();
            }
        }

        static void accessMergeR(RichterMotion motion, Vector3D value) {
            int i = stateB;
            int i1 = i & 0x3b;
            int i2 = i1 + (i ^ 0x3b | i1);
            stateA = i2 % 128;
            motion.mergeR(value);
            if (i2 % 2 == 0) {
                throw null;
            }
            int i3 = stateB;
            int i4 = i3 & 0x7d;
            stateA = (i4 + (i3 ^ 0x7d | i4)) % 128;
        }

        static void accessClearR(RichterMotion motion) {
            int i = stateA;
            int i1 = i | 0x4b;
            int i2 = i1 << 1;
            int i3 = -(~(i & 0x4b) & i1);
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            stateB = i4 % 128;
            motion.clearR();
            if (i4 % 2 != 0) {
                throw null;
            }
            int i5 = stateB;
            stateA = (((i5 ^ 0x79 | i5 & 0x79) << 1) - (i5 & ~0x79 | ~i5 & 0x79)) % 128;
        }

        private RichterMotion() {
        }

        public final List<Double> getTList() {
            int i = stateB;
            stateA = ((i ^ 0x66) + ((i & 0x66) << 1) - 1) % 128;
            Internal.DoubleList t_ = this.t_;
            int i1 = i & 0xf;
            int i2 = (i ^ 0xf | i1) << 1;
            int i3 = -((i | 0xf) & ~i1);
            stateA = ((i2 & i3) + (i3 | i2)) % 128;
            return t_;
        }

        public final int getTCount() {
            int i = stateB;
            int i1 = i ^ 7;
            int i2 = (i & 7 | i1) << 1;
            int i3 = -i1;
            stateA = (((i2 | i3) << 1) - (i2 ^ i3)) % 128;
            int size = this.t_.size();
            int i4 = stateB;
            int i5 = i4 & ~0x3d | ~i4 & 0x3d;
            int i6 = (i4 & 0x3d) << 1;
            int i7 = (i5 & i6) + (i6 | i5);
            stateA = i7 % 128;
            if (i7 % 2 == 0) {
                throw null;
            }
            return size;
        }

        public final double getT(int index) {
            int i1 = stateA;
            int i2 = i1 & ~0x3d | ~i1 & 0x3d;
            int i3 = (i1 & 0x3d) << 1;
            stateB = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
            double d = this.t_.getDouble(index);
            int i4 = stateA;
            int i5 = i4 & 9;
            int i6 = ((i4 | 9) & ~i5) + (i5 << 1);
            stateB = i6 % 128;
            if (i6 % 2 != 0) {
                throw new ArithmeticException();
            }
            return d;
        }

        private void ensureTIsMutable() {
            int i = stateB;
            stateA = ((i & 0x23) + (i | 0x23)) % 128;
            Internal.DoubleList t_ = this.t_;
            if (!t_.isModifiable()) {
                int i1 = stateA;
                int i2 = i1 & 0x1f;
                int i3 = i1 | 0x1f;
                stateB = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
                this.t_ = GeneratedMessageLite.mutableCopy(t_);
                int i4 = stateB;
                int i5 = i4 & 0x3d;
                stateA = (((i4 ^ 0x3d | i5) << 1) - ((i4 | 0x3d) & ~i5)) % 128;
            }
            int i1 = stateB;
            int i2 = i1 & 1;
            int i3 = i1 | 1;
            stateA = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
        }

        private void setT(int index, double value) {
            int i1 = stateB;
            int i2 = (i1 ^ 0x14) + ((i1 & 0x14) << 1);
            int i3 = ~i2 + (i2 << 1);
            stateA = i3 % 128;
            if (i3 % 2 == 0) {
                ensureTIsMutable();
                this.t_.setDouble(index, value);
                throw null;
            }
            ensureTIsMutable();
            this.t_.setDouble(index, value);
        }

        private void addT(double value) {
            int i = stateA;
            int i1 = (i ^ 0x47) + ((i & 0x47) << 1);
            stateB = i1 % 128;
            if (i1 % 2 != 0) {
                ensureTIsMutable();
                this.t_.addDouble(value);
                throw null;
            }
            ensureTIsMutable();
            this.t_.addDouble(value);
        }

        private void addAllT(Iterable<? extends Double> values) {
            stateA = (stateB + 47) % 128;
            ensureTIsMutable();
            AbstractMessageLite.addAll(values, this.t_);
            int i = stateB;
            int i1 = ((i ^ 0xf | i & 0xf) << 1) - ~-(i & ~0xf | ~i & 0xf) - 1;
            stateA = i1 % 128;
            if (i1 % 2 == 0) {
                throw new ArithmeticException();
            }
        }

        private void clearT() {
            int i = stateA;
            stateB = (((i | 0x2e) << 1) - (i ^ 0x2e) - 1) % 128;
            this.t_ = emptyDoubleList();
            int i1 = stateA;
            int i2 = i1 ^ 0x61;
            int i3 = (i1 & 0x61 | i2) << 1;
            int i4 = -i2;
            int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
            stateB = i5 % 128;
            if (i5 % 2 != 0) {
                throw new ArithmeticException();
            }
        }

        public final boolean hasA() {
            int i = stateB;
            int i1 = i & 0x63;
            int i2 = (((i ^ 0x63 | i1) << 1) - ((i | 0x63) & ~i1)) % 128;
            stateA = i2;
            int i3 = bitField0_ & 1;
            boolean result = false;
            if (i3 != 0) {
                i2 += 101;
                int i4 = i2 % 128;
                stateB = i4;
                if (i2 % 2 == 0) {
                    result = true;
                }
                int i5 = i4 & ~0x49 | ~i4 & 0x49;
                int i6 = (i4 & 0x49) << 1;
                int i7 = (i5 & i6) + (i6 | i5);
                stateA = i7 % 128;
                if (i7 % 2 == 0) {
                    throw null;
                }
                return result;
            }
            i2 += 111;
            stateB = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return false;
        }

        public final Vector3D getA() {
            int i = stateB;
            int i1 = ((i ^ 0x21) + ((i & 0x21) << 1)) % 128;
            stateA = i1;
            Vector3D a_ = this.a_;
            if (a_ == null) {
                i1 += 10;
                stateB = (~i1 + (i1 << 1)) % 128;
                Vector3D defaultInstance = Vector3D.getDefaultInstance();
                int i2 = stateA;
                int i3 = i2 & 0x1b;
                stateB = (i3 + (i2 ^ 0x1b | i3)) % 128;
                return defaultInstance;
            }
            i += 21;
            stateA = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return a_;
        }

        private void setA(Vector3D value) {
            int i = stateB + 15;
            int i1 = i % 128;
            stateA = i1;
            int bits;
            if (i % 2 == 0) {
                this.a_ = value;
                bits = this.bitField0_;
            } else {
                this.a_ = value;
                bits = this.bitField0_ | 1;
            }
            this.bitField0_ = bits;
            i1 += 122;
            int i2 = ~i1 + (i1 << 1);
            stateB = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
        }

        private void mergeA(Vector3D value) {
            int i = stateB;
            int i1 = (i ^ 0x63) + ((i & 0x63) << 1);
            stateA = i1 % 128;
            if (i1 % 2 == 0) {
                throw new ArithmeticException();
            }
            Vector3D current = this.a_;
            if (current != null && current != Vector3D.getDefaultInstance()) {
                int i2 = stateA;
                int i3 = i2 & 0x4b;
                stateB = (((i2 | 0x4b) & ~i3) - ~(i3 << 1) - 1) % 128;
                this.a_ = Vector3D.newBuilder(this.a_).mergeFrom(value).buildPartial();
                int i4 = stateA;
                int i5 = i4 & 0x63;
                int i6 = i4 ^ 0x63 | i5;
                stateB = (((i5 | i6) << 1) - (i6 ^ i5)) % 128;
            } else {
                this.a_ = value;
                int i2 = stateA;
                int i3 = i2 & 0x3b;
                stateB = (((i2 ^ 0x3b | i3) << 1) - ~-((i2 | 0x3b) & ~i3) - 1) % 128;
            }
            int bits = this.bitField0_;
            int i2 = bits & ~1 | ~bits & 1;
            int i3 = bits & 1;
            this.bitField0_ = i3 ^ i2 | i3 & i2;
            stateA = (stateB + 89) % 128;
        }

        private void clearA() {
            int i = stateB;
            int i1 = i & ~0x5d | ~i & 0x5d;
            int i2 = (i & 0x5d) << 1;
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            int i4 = i3 % 128;
            stateA = i4;
            int i5;
            if (i3 % 2 == 0) {
                this.a_ = null;
                i5 = bitField0_ & 0x59;
            } else {
                this.a_ = null;
                i5 = bitField0_ & ~1;
            }
            bitField0_ = i5;
            i4 += 113;
            stateB = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
        }

        public final boolean hasG() {
            int i = stateB;
            int i1 = i ^ 0xd;
            int i2 = ((i & 0xd | i1) << 1) - ~-i1 - 1;
            int i3 = i2 % 128;
            stateA = i3;
            if (i2 % 2 == 0 ? (bitField0_ & 3) != 0 : (bitField0_ & 2) != 0) {
                int i4 = (i3 ^ 0x52) + ((i3 & 0x52) << 1);
                stateB = (~i4 + (i4 << 1)) % 128;
                int i5 = i3 & 0x59;
                int i6 = ((i3 | 0x59) & ~i5) + (i5 << 1);
                stateB = i6 % 128;
                if (i6 % 2 != 0) {
                    throw null;
                }
                return true;
            }
            stateA = ((i ^ 0x73) - ~((i & 0x73) << 1) - 1) % 128;
            return false;
        }

        public final Vector3D getG() {
            int i = stateA;
            int i1 = ((i ^ 0x41) + ((i & 0x41) << 1)) % 128;
            stateB = i1;
            Vector3D g_ = this.g_;
            if (g_ == null) {
                stateA = (((i1 | 0x23) << 1) - (i1 ^ 0x23)) % 128;
                Vector3D defaultInstance = Vector3D.getDefaultInstance();
                stateB = (stateA + 71) % 128;
                return defaultInstance;
            }
            int i2 = i & 0x29;
            int i3 = (i | 0x29) & ~i2;
            int i4 = i2 << 1;
            stateB = ((i3 ^ i4) + ((i3 & i4) << 1)) % 128;
            return g_;
        }

        private void setG(Vector3D value) {
            int i = stateA;
            int i1 = (i & 0x69) + (i | 0x69);
            stateB = i1 % 128;
            int i2;
            if (i1 % 2 != 0) {
                this.g_ = value;
                int bits = this.bitField0_;
                i2 = ~bits & 2 | bits & ~2 | bits & 2;
            } else {
                this.g_ = value;
                int bits = this.bitField0_;
                int i3 = bits ^ 2;
                int i4 = bits & 2;
                i2 = i4 ^ i3 | i4 & i3;
            }
            this.bitField0_ = i2;
        }

        private void mergeG(Vector3D value) {
            int i = stateB;
            int i1 = (i ^ 0x21) - ~((i & 0x21) << 1) - 1;
            stateA = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            Vector3D current = this.g_;
            merged: {
                if (current != null) {
                    i += 110;
                    int i2 = ~i + (i << 1);
                    stateA = i2 % 128;
                    if (i2 % 2 == 0) {
                        Vector3D.getDefaultInstance();
                        throw null;
                    }
                    if (current != Vector3D.getDefaultInstance()) {
                        this.g_ = Vector3D.newBuilder(this.g_).mergeFrom(value).buildPartial();
                        stateA = (stateB + 11) % 128;
                        break merged;
                    }
                }
                this.g_ = value;
                int i2 = -2 - ~(stateB + 14);
                stateA = i2 % 128;
                int i3 = i2 % 2;
            }
            bitField0_ |= 2;
            int i2 = stateA;
            int i3 = i2 & 0x51;
            int i4 = (i2 ^ 0x51 | i3) << 1;
            int i5 = -((i2 | 0x51) & ~i3);
            int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
            stateB = i6 % 128;
            if (i6 % 2 != 0) {
                throw null;
            }
        }

        private void clearG() {
            int i = stateB + 55;
            stateA = i % 128;
            int i1;
            if (i % 2 == 0) {
                this.g_ = null;
                i1 = bitField0_ & 0x36;
            } else {
                this.g_ = null;
                i1 = bitField0_ & ~2;
            }
            bitField0_ = i1;
        }

        public final boolean hasR() {
            int i = stateB;
            int i1 = ((i | 0x21) << 1) - (i ^ 0x21);
            int i2 = i1 % 128;
            stateA = i2;
            if (i1 % 2 == 0 ? (bitField0_ & 2) != 0 : (bitField0_ & 4) != 0) {
                i2 += 36;
                int i3 = ~i2 + (i2 << 1);
                stateB = i3 % 128;
                if (i3 % 2 != 0) {
                    throw new ArithmeticException();
                }
                return true;
            }
            int i3 = (i2 ^ 0x5f) + ((i2 & 0x5f) << 1);
            stateB = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            return false;
        }

        public final Vector3D getR() {
            int i = stateA;
            int i1 = ((i ^ 1) + ((i & 1) << 1)) % 128;
            stateB = i1;
            Vector3D r_ = this.r_;
            if (r_ == null) {
                i1 += 101;
                stateA = i1 % 128;
                if (i1 % 2 == 0) {
                    Vector3D.getDefaultInstance();
                    throw null;
                }
                Vector3D defaultInstance = Vector3D.getDefaultInstance();
                int i2 = stateB;
                stateA = ((i2 ^ 0x60) + ((i2 & 0x60) << 1) - 1) % 128;
                return defaultInstance;
            }
            int i2 = i & 0x1d;
            int i3 = (i | 0x1d) & ~i2;
            int i4 = i2 << 1;
            int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
            stateB = i5 % 128;
            if (i5 % 2 != 0) {
                throw new ArithmeticException();
            }
            return r_;
        }

        private void setR(Vector3D value) {
            int i = stateA;
            int i1 = i & 0x79;
            stateB = (i1 - ~(i ^ 0x79 | i1) - 1) % 128;
            this.r_ = value;
            int bits = this.bitField0_;
            int i2 = bits & ~4 | ~bits & 4;
            int i3 = bits & 4;
            this.bitField0_ = i3 ^ i2 | i3 & i2;
            int i4 = (i ^ 0x3f | i & 0x3f) << 1;
            int i5 = -(i & ~0x3f | ~i & 0x3f);
            int i6 = ((i4 | i5) << 1) - (i4 ^ i5);
            stateB = i6 % 128;
            if (i6 % 2 != 0) {
                throw new ArithmeticException();
            }
        }

        private void mergeR(Vector3D value) {
            int i = stateA;
            int i1 = i & 0xf;
            int i2 = i1 + (i ^ 0xf | i1);
            int i3 = i2 % 128;
            stateB = i3;
            if (i2 % 2 != 0) {
                throw null;
            }
            Vector3D current = this.r_;
            int i4;
            merged: {
                if (current != null) {
                    int i5 = i3 ^ 0x31;
                    int i6 = (i3 & 0x31 | i5) << 1;
                    int i7 = -i5;
                    int i8 = ((i6 | i7) << 1) - (i6 ^ i7);
                    stateA = i8 % 128;
                    if (i8 % 2 == 0) {
                        Vector3D.getDefaultInstance();
                        throw null;
                    }
                    if (current != Vector3D.getDefaultInstance()) {
                        ClientStartOuterClass.readStartElapsedTime();
                        ClientStartOuterClass.readStartElapsedTime();
                        this.r_ = Vector3D.newBuilder(this.r_).mergeFrom(value).buildPartial();
                        int i9 = stateB;
                        int i10 = (i9 | 0x75) << 1;
                        int i11 = -(i9 ^ 0x75);
                        i4 = (i10 ^ i11) + ((i11 & i10) << 1);
                        break merged;
                    }
                }
                this.r_ = value;
                int i5 = stateB;
                int i6 = i5 & 0x2d;
                int i7 = (i5 ^ 0x2d | i6) << 1;
                int i8 = -((i5 | 0x2d) & ~i6);
                i4 = ((i7 | i8) << 1) - (i8 ^ i7);
            }
            int i5 = i4 % 128;
            stateA = i5;
            int bits = this.bitField0_;
            int i6 = bits & 4;
            int i7 = (bits | 4) & ~i6;
            this.bitField0_ = i7 ^ i6 | i7 & i6;
            int i8 = i5 & 0x5d;
            int i9 = i5 ^ 0x5d | i8;
            stateB = ((i8 & i9) + (i8 | i9)) % 128;
        }

        private void clearR() {
            int i = stateA;
            int i1 = ((i & 0x1d) + (i | 0x1d)) % 128;
            stateB = i1;
            this.r_ = null;
            this.bitField0_ &= ~4;
            int i2 = (i1 ^ 0x59) + ((i1 & 0x59) << 1);
            stateA = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
        }

        public static RichterMotion parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            int i = stateB;
            int i1 = (i ^ 0x51) + ((i & 0x51) << 1);
            stateA = i1 % 128;
            int i2 = i1 % 2;
            RichterMotion motion = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            if (i2 == 0) {
                throw null;
            }
            int i3 = stateB;
            int i4 = i3 & 0x5f;
            int i5 = i3 | 0x5f;
            stateA = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
            return motion;
        }

        public static RichterMotion parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            int i = stateB + 99;
            stateA = i % 128;
            RichterMotion motion = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            if (i % 2 == 0) {
                throw new ArithmeticException();
            }
            return motion;
        }

        public static RichterMotion parseFrom(ByteString data) throws InvalidProtocolBufferException {
            int i = stateA;
            int i1 = (i ^ 0xc) + ((i & 0xc) << 1);
            int i2 = ~i1 + (i1 << 1);
            stateB = i2 % 128;
            if (i2 % 2 != 0) {
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
                throw null;
            }
            RichterMotion motion = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            int i3 = stateB;
            stateA = ((i3 & 0x57) - ~(i3 | 0x57) - 1) % 128;
            return motion;
        }

        public static RichterMotion parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            int i = stateA;
            int i1 = (i & 0x14) + (i | 0x14) - 1;
            stateB = i1 % 128;
            RichterMotion motion = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            if (i1 % 2 != 0) {
                throw new ArithmeticException();
            }
            return motion;
        }

        public static RichterMotion parseFrom(byte[] data) throws InvalidProtocolBufferException {
            int i = stateA;
            int i1 = (i ^ 0x68) + ((i & 0x68) << 1);
            int i2 = ~i1 + (i1 << 1);
            stateB = i2 % 128;
            RichterMotion motion = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            if (i2 % 2 != 0) {
                throw null;
            }
            int firstElapsed = ClientStartOuterClass.readStartElapsedTime();
            int i3 = ~firstElapsed;
            int i4 = i3 & (i3 | firstElapsed);
            int i5 = i4 & 0x332f0ee0;
            int i6 = (i4 | 0x332f0ee0) & ~i5 | i5;
            int i7 = i6 & 0xeb6a0db0;
            int i8 = (i6 | 0xeb6a0db0) & ~i7;
            int i9 = ~(i8 ^ i7 | i8 & i7) * 130;
            int i10 = i9 ^ 0x2e7a7d2d;
            int i11 = ((i9 & 0x2e7a7d2d | i10) << 1) - ~-i10 + 1556885699;
            int i12 = firstElapsed ^ 0xfb6f0ff0 | firstElapsed & 0xfb6f0ff0;
            int i13 = ~i12;
            int i14 = (i12 | i13) & i13;
            int i15 = (i14 ^ 0x232a0ca0 | i14 & 0x232a0ca0) * 130;
            int secondElapsed = ClientStartOuterClass.readStartElapsedTime();
            int i16 = secondElapsed & 0xfa9fde40;
            int i17 = ~(~i16 & (secondElapsed | 0xfa9fde40) | i16);
            int i18 = i17 & 0x2ea98df9;
            int i19 = (i17 | 0x2ea98df9) & ~i18;
            int i20 = 355192543 - ~((i19 ^ i18 | i19 & i18) * -465);
            int i21 = ~(secondElapsed ^ 0x2ea98df9 | secondElapsed & 0x2ea98df9);
            int i22 = ~i21 & 0xfa9fde40 | i21 & 0x56021bf;
            int i23 = i21 & 0xfa9fde40;
            int i24 = (i23 ^ i22 | i23 & i22) * 930;
            int i25 = ~i24 & i20 | ~i20 & i24;
            int i26 = (i24 & i20) << 1;
            int i27 = (i25 ^ i26) + ((i26 & i25) << 1);
            int i28 = ~secondElapsed & 0xfa9fde40 | secondElapsed & 0x56021bf;
            int i29 = i28 ^ i16 | i28 & i16;
            int i30 = i29 & 0x2ea98df9;
            int i31 = (i29 | 0x2ea98df9) & ~i30;
            int i32 = (i31 ^ i30 | i31 & i30) * 465;
            int i33 = i27 & i32;
            if (((i11 | i15) << 1) - (i15 ^ i11) > i33 + (i32 ^ i27 | i33)) {
                throw new ArithmeticException();
            }
            return motion;
        }

        public static RichterMotion parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            int i = stateB;
            int i1 = i & 0x59;
            int i2 = i1 - ~(i ^ 0x59 | i1) - 1;
            stateA = i2 % 128;
            int i3 = i2 % 2;
            RichterMotion motion = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            if (i3 == 0) {
                throw null;
            }
            int i4 = stateA;
            int i5 = i4 & 0x37;
            int i6 = (i4 | 0x37) & ~i5;
            int i7 = i5 << 1;
            int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
            stateB = i8 % 128;
            if (i8 % 2 != 0) {
                throw new ArithmeticException();
            }
            return motion;
        }

        public static RichterMotion parseFrom(InputStream input) throws IOException {
            int i = stateA;
            int i1 = i & 0x1f;
            int i2 = (i | 0x1f) & ~i1;
            int i3 = i1 << 1;
            stateB = ((i2 & i3) + (i2 | i3)) % 128;
            RichterMotion motion = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            int i4 = stateB;
            int i5 = i4 & 0x4d;
            int i6 = i4 ^ 0x4d | i5;
            stateA = ((i5 & i6) + (i6 | i5)) % 128;
            return motion;
        }

        public static RichterMotion parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            int i = stateB + 5;
            stateA = i % 128;
            if (i % 2 == 0) {
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                throw null;
            }
            RichterMotion motion = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            int i1 = stateB;
            int i2 = i1 & 0x67;
            int i3 = ((i1 ^ 0x67 | i2) << 1) - ~-((i1 | 0x67) & ~i2) - 1;
            stateA = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return motion;
        }

        public static RichterMotion parseDelimitedFrom(InputStream input) throws IOException {
            int i = stateA;
            stateB = (((i ^ 0x51 | i & 0x51) << 1) - (i & ~0x51 | ~i & 0x51)) % 128;
            RichterMotion motion = parseDelimitedFrom(DEFAULT_INSTANCE, input);
            int i1 = stateB;
            int i2 = (i1 & 0x1b) + (i1 | 0x1b);
            stateA = i2 % 128;
            if (i2 % 2 == 0) {
                throw new ArithmeticException();
            }
            return motion;
        }

        public static RichterMotion parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            int i = stateB;
            int i1 = (i ^ 0x46) + ((i & 0x46) << 1) - 1;
            stateA = i1 % 128;
            RichterMotion motion = parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            if (i1 % 2 == 0) {
                throw new ArithmeticException();
            }
            return motion;
        }

        public static RichterMotion parseFrom(CodedInputStream input) throws IOException {
            int i = stateB;
            int i1 = i & 0x57;
            int i2 = i1 + (i ^ 0x57 | i1);
            stateA = i2 % 128;
            int i3 = i2 % 2;
            RichterMotion motion = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            if (i3 == 0) {
                throw null;
            }
            int i4 = stateB;
            stateA = ((i4 & 0x4b) + (i4 | 0x4b)) % 128;
            return motion;
        }

        public static RichterMotion parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            int i = stateA;
            int i1 = i & 0x2d;
            int i2 = i1 - ~(i ^ 0x2d | i1) - 1;
            stateB = i2 % 128;
            int i3 = i2 % 2;
            RichterMotion motion = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            if (i3 != 0) {
                throw null;
            }
            int i4 = stateA;
            int i5 = (i4 ^ 0x15) + ((i4 & 0x15) << 1);
            stateB = i5 % 128;
            if (i5 % 2 != 0) {
                throw new ArithmeticException();
            }
            return motion;
        }

        public static Builder newBuilder() {
            int i = stateB;
            int i1 = (i ^ 0x75 | i & 0x75) << 1;
            int i2 = -(i & ~0x75 | ~i & 0x75);
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            stateA = i3 % 128;
            Builder builder = DEFAULT_INSTANCE.createBuilder();
            if (i3 % 2 == 0) {
                throw new ArithmeticException();
            }
            int i4 = stateB;
            stateA = ((i4 ^ 0x55) - ~((i4 & 0x55) << 1) - 1) % 128;
            return builder;
        }

        public static Builder newBuilder(RichterMotion prototype) {
            int i = stateA;
            int i1 = i & 0x3f;
            int i2 = i ^ 0x3f | i1;
            stateB = ((i1 & i2) + (i2 | i1)) % 128;
            Builder builder = DEFAULT_INSTANCE.createBuilder(prototype);
            int i3 = stateB;
            int i4 = (i3 | 3) << 1;
            int i5 = -(i3 & ~3 | ~i3 & 3);
            stateA = ((i4 & i5) + (i5 | i4)) % 128;
            return builder;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new RichterMotion();
                case NEW_BUILDER:
                    return new Builder((byte) 0);
                case BUILD_MESSAGE_INFO: {
                    Object[] objArr = {"bitField0_", "t_", "a_", "g_", "r_"};
                    return newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0004\0\u0001\u0001\u0004\u0004\0\u0001\0\u0001#\u0002\u1009\0\u0003\u1009\u0001\u0004\u1009\u0002",
                            objArr);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<RichterMotion> parser = PARSER;
                    if (parser == null) {
                        synchronized (RichterMotion.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static RichterMotion getDefaultInstance() {
            int i = stateB + 19;
            int i1 = i % 128;
            stateA = i1;
            if (i % 2 == 0) {
                throw null;
            }
            RichterMotion motion = DEFAULT_INSTANCE;
            int i2 = i1 & 0x41;
            int i3 = i2 + (i1 ^ 0x41 | i2);
            stateB = i3 % 128;
            if (i3 % 2 != 0) {
                throw new ArithmeticException();
            }
            return motion;
        }

        public static Parser<RichterMotion> parser() {
            int i = stateA;
            int i1 = (i & ~0x79 | ~i & 0x79) + ((i & 0x79) << 1);
            stateB = i1 % 128;
            RichterMotion motion = DEFAULT_INSTANCE;
            if (i1 % 2 != 0) {
                motion.getParserForType();
                throw null;
            }
            return motion.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<RichterMotion, Builder> implements RichterMotionOrBuilder {
            Builder(byte b) {
                this();
            }

            private Builder() {
                super(RichterMotion.accessDefaultInstance());
            }
        }
    }

    public static final class ClientVideo extends GeneratedMessageLite<ClientVideo, ClientVideo.ClientVideoBuilder> implements ClientVideoOrBuilder {
        // Counters feeding the parity checks that guard each member.
        private static int stateA = 1;
        private static int stateC;
        private static int stateB;
        public static final int CHUNK_FIELD_NUMBER = 1;
        public static final int FRAME_NUMBER_FIELD_NUMBER = 2;
        public static final int METADATA_FIELD_NUMBER = 4;
        private static volatile Parser<ClientVideo> PARSER;
        public static final int RMO_FIELD_NUMBER = 5;
        public static final int VSG_FIELD_NUMBER = 3;
        private static final ClientVideo DEFAULT_INSTANCE;
        private static int stateD;
        private int bitField0_;
        private int frameNumber_;
        private Struct metadata_;
        private RichterMotion rmo_;
        private ByteString chunk_ = ByteString.EMPTY;
        private String vsg_ = "";

        static {
            stateD = 1;
            DEFAULT_INSTANCE = new ClientVideo();
            GeneratedMessageLite.registerDefaultInstance(ClientVideo.class, DEFAULT_INSTANCE);
            int i = stateC + 59;
            stateD = i % 128;
            if (i % 2 == 0) {
                throw new ArithmeticException();
            }
        }

        // Entry points used by the builder.
        static ClientVideo accessDefaultInstance() {
            int i = stateA;
            int i1 = i & 0x4f;
            int i2 = ((i ^ 0x4f | i1) << 1) - (~i1 & (i | 0x4f));
            stateB = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            ClientVideo video = DEFAULT_INSTANCE;
            stateB = (((i | 0x7e) << 1) - (i ^ 0x7e) - 1) % 128;
            return video;
        }

        static void accessSetChunk(ClientVideo video, ByteString value) {
            int i = stateA;
            int i1 = (i ^ 0x25 | i & 0x25) << 1;
            int i2 = -(i & ~0x25 | ~i & 0x25);
            stateB = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
            video.setChunk(value);
            int i3 = stateA;
            int i4 = (i3 & 0x6a) + (i3 | 0x6a);
            int i5 = ~i4 + (i4 << 1);
            stateB = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
        }

        static void accessClearChunk(ClientVideo video) {
            int i = stateA;
            int i1 = ((i | 7) << 1) - (i ^ 7);
            stateB = i1 % 128;
            video.clearChunk();
            if (i1 % 2 != 0) {
                throw new ArithmeticException();
            }
            int i2 = stateA + 77;
            stateB = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
        }

        static void accessSetFrameNumber(ClientVideo video, int value) {
            int i1 = stateA;
            int i2 = i1 ^ 0x11;
            stateB = (((i1 & 0x11 | i2) << 1) - ~-i2 - 1) % 128;
            video.setFrameNumber(value);
            int i3 = stateA;
            stateB = ((i3 & 0x4b) + (i3 | 0x4b)) % 128;
        }

        static void accessClearFrameNumber(ClientVideo video) {
            int i = stateA + 29;
            stateB = i % 128;
            video.clearFrameNumber();
            if (i % 2 != 0) {
                throw new ArithmeticException();
            }
            int i1 = stateA;
            int i2 = i1 & 0xf;
            int i3 = ((i1 | 0xf) & ~i2) + (i2 << 1);
            stateB = i3 % 128;
            if (i3 % 2 != 0) {
                throw new ArithmeticException();
            }
        }

        static void accessSetVsg(ClientVideo video, String value) {
            int i = stateA;
            int i1 = i & ~0xd | ~i & 0xd;
            int i2 = (i & 0xd) << 1;
            stateB = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
            video.setVsg(value);
            int i3 = stateB;
            int i4 = i3 & ~0x31 | ~i3 & 0x31;
            int i5 = (i3 & 0x31) << 1;
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            stateA = i6 % 128;
            if (i6 % 2 == 0) {
                throw null;
            }
        }

        static void accessClearVsg(ClientVideo video) {
            ValueWrapper.FloatWrapper.cachedUid();
            ValueWrapper.FloatWrapper.cachedUid();
            video.clearVsg();
            int i = stateB;
            int i1 = i & 0x23;
            int i2 = i ^ 0x23 | i1;
            stateA = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
        }

        static void accessSetVsgBytes(ClientVideo video, ByteString value) {
            int i = stateA;
            int i1 = ((i ^ 0x5b | i & 0x5b) << 1) - ~-(i & ~0x5b | ~i & 0x5b) - 1;
            stateB = i1 % 128;
            video.setVsgBytes(value);
            if (i1 % 2 != 0) {
                throw null;
            }
            int i2 = stateA;
            stateB = ((i2 ^ 0x71) + ((i2 & 0x71) << 1)) % 128;
        }

        static void accessSetMetadata(ClientVideo video, Struct value) {
            int i = stateB;
            stateA = (-2 - ~((i ^ 0x1a) + ((i & 0x1a) << 1))) % 128;
            video.setMetadata(value);
            int i1 = stateB;
            int i2 = (i1 & 0x6c) + (i1 | 0x6c) - 1;
            stateA = i2 % 128;
            if (i2 % 2 == 0) {
                throw new ArithmeticException();
            }
        }

        static void accessMergeMetadata(ClientVideo video, Struct value) {
            int i = stateA + 105;
            stateB = i % 128;
            video.mergeMetadata(value);
            if (i % 2 != 0) {
                throw new ArithmeticException();
            }
        }

        static void accessClearMetadata(ClientVideo video) {
            int i = stateB;
            int i1 = i & 1;
            int i2 = (i ^ 1 | i1) << 1;
            int i3 = -((i | 1) & ~i1);
            stateA = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
            video.clearMetadata();
            int i4 = stateA;
            int i5 = ((i4 | 0x46) << 1) - (i4 ^ 0x46);
            stateB = (~i5 + (i5 << 1)) % 128;
        }

        static void accessSetRmo(ClientVideo video, RichterMotion value) {
            int i = stateA + 61;
            stateB = i % 128;
            video.setRmo(value);
            if (i % 2 != 0) {
                throw null;
            }
            int i1 = stateB;
            int i2 = ((i1 | 0x54) << 1) - (i1 ^ 0x54);
            stateA = (~i2 + (i2 << 1)) % 128;
        }

        static void accessMergeRmo(ClientVideo video, RichterMotion value) {
            int i = stateB;
            int i1 = ((i | 0x56) << 1) - (i ^ 0x56) - 1;
            stateA = i1 % 128;
            video.mergeRmo(value);
            if (i1 % 2 == 0) {
                throw null;
            }
        }

        static void accessClearRmo(ClientVideo video) {
            int i = stateB;
            stateA = ((i ^ 0x70) + ((i & 0x70) << 1) - 1) % 128;
            video.clearRmo();
            int i1 = stateB;
            int i2 = i1 & 0x11;
            stateA = (((i1 ^ 0x11 | i2) << 1) - ((i1 | 0x11) & ~i2)) % 128;
        }

        private ClientVideo() {
        }

        public final ByteString getChunk() {
            int i = (stateB + 77) % 128;
            stateA = i;
            ByteString chunk_ = this.chunk_;
            int i1 = i & 0x71;
            int i2 = ((i ^ 0x71 | i1) << 1) - ~-((i | 0x71) & ~i1) - 1;
            stateB = i2 % 128;
            if (i2 % 2 != 0) {
                throw new ArithmeticException();
            }
            return chunk_;
        }

        private void setChunk(ByteString value) {
            int i = stateB;
            int i1 = i & 0x59;
            int i2 = ~i1 & (i | 0x59);
            int i3 = i1 << 1;
            stateA = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
            this.chunk_ = value;
            stateA = (((i | 0x34) << 1) - (i ^ 0x34) - 1) % 128;
        }

        private void clearChunk() {
            int i = stateA;
            int i1 = ((i | 0x48) << 1) - (i ^ 0x48);
            stateB = (~i1 + (i1 << 1)) % 128;
            this.chunk_ = getDefaultInstance().getChunk();
            int i2 = stateA;
            stateB = ((i2 & 0x51) + (i2 | 0x51)) % 128;
        }

        public final int getFrameNumber() {
            int i = stateA;
            stateB = ((i ^ 0x6f) + ((i & 0x6f) << 1)) % 128;
            int frameNumber_ = this.frameNumber_;
            int i1 = i & 0x3d;
            int i2 = ((i | 0x3d) & ~i1) + (i1 << 1);
            stateB = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return frameNumber_;
        }

        private void setFrameNumber(int value) {
            int i = stateB;
            int i1 = i & 0x65;
            int i2 = ((i | 0x65) & ~i1) - ~(i1 << 1) - 1;
            stateA = i2 % 128;
            if (i2 % 2 == 0) {
                this.frameNumber_ = value;
                throw new ArithmeticException();
            }
            this.frameNumber_ = value;
        }

        private void clearFrameNumber() {
            int i = stateA;
            int i1 = stateB = ((i ^ 0x13) + ((i & 0x13) << 1)) % 128;
            this.frameNumber_ = 0;
            int i2 = i1 + 103;
            stateA = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
        }

        public final String getVsg() {
            int i = stateA + 27;
            int i1 = i % 128;
            stateB = i1;
            if (i % 2 != 0) {
                throw new ArithmeticException();
            }
            String vsg_ = this.vsg_;
            i1 += 72;
            stateA = (~i1 + (i1 << 1)) % 128;
            return vsg_;
        }

        public final ByteString getVsgBytes() {
            stateB = (stateA + 71) % 128;
            ByteString bytes = ByteString.copyFromUtf8(this.vsg_);
            stateA = (stateB + 123) % 128;
            return bytes;
        }

        private void setVsg(String value) {
            int i = stateB + 25;
            stateA = i % 128;
            if (i % 2 == 0) {
                this.vsg_ = value;
                throw new ArithmeticException();
            }
            this.vsg_ = value;
        }

        private void clearVsg() {
            int i = stateA;
            int i1 = ((i | 0x65) << 1) - (i & ~0x65 | ~i & 0x65);
            stateB = i1 % 128;
            if (i1 % 2 != 0) {
                this.vsg_ = getDefaultInstance().getVsg();
                throw null;
            }
            this.vsg_ = getDefaultInstance().getVsg();
        }

        private void setVsgBytes(ByteString value) {
            int i = stateB + 103;
            stateA = i % 128;
            if (i % 2 == 0) {
                checkByteStringIsUtf8(value);
                this.vsg_ = value.toStringUtf8();
                throw new ArithmeticException();
            }
            checkByteStringIsUtf8(value);
            this.vsg_ = value.toStringUtf8();
        }

        public final boolean hasMetadata() {
            int i = stateB;
            int i1 = i & 0x35;
            int i2 = (i ^ 0x35 | i1) << 1;
            int i3 = -(~i1 & (i | 0x35));
            stateA = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
            if ((bitField0_ & 1) != 0) {
                stateA = (i + 45) % 128;
                i += 41;
                stateA = i % 128;
                return true;
            }
            int i4 = i & 0x53;
            int i5 = (i | 0x53) & ~i4;
            int i6 = i4 << 1;
            stateA = (((i5 | i6) << 1) - (i5 ^ i6)) % 128;
            return false;
        }

        public final Struct getMetadata() {
            int i = stateB;
            int i1 = i ^ 0x13;
            int i2 = (((i & 0x13 | i1) << 1) - ~-i1 - 1) % 128;
            stateA = i2;
            Struct metadata = this.metadata_;
            if (metadata == null) {
                stateB = ((i2 & 0x3c) + (i2 | 0x3c) - 1) % 128;
                Struct defaultInstance = Struct.getDefaultInstance();
                int i3 = stateA;
                int i4 = (i3 ^ 0x65 | i3 & 0x65) << 1;
                int i5 = -(i3 & ~0x65 | ~i3 & 0x65);
                int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
                stateB = i6 % 128;
                if (i6 % 2 != 0) {
                    throw null;
                }
                return defaultInstance;
            }
            int i3 = i2 & 0x2b;
            int i4 = ((i2 | 0x2b) & ~i3) - ~(i3 << 1) - 1;
            stateB = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
            return metadata;
        }

        private void setMetadata(Struct value) {
            int i = stateA;
            int i1 = (i & 1) - ~(i | 1) - 1;
            stateB = i1 % 128;
            int bits;
            if (i1 % 2 != 0) {
                this.metadata_ = value;
                bits = this.bitField0_;
            } else {
                this.metadata_ = value;
                int current = this.bitField0_;
                int i2 = current & ~1 | ~current & 1;
                int i3 = current & 1;
                bits = i3 ^ i2 | i3 & i2;
            }
            this.bitField0_ = bits;
        }

        private void mergeMetadata(Struct value) {
            int i = stateB;
            int i1 = i & 5;
            stateA = (i1 + (i ^ 5 | i1)) % 128;
            Struct current = this.metadata_;
            int i2;
            if (current != null) {
                int i3 = i & 0x1f;
                stateA = (((i | 0x1f) & ~i3) - ~(i3 << 1) - 1) % 128;
                if (current != Struct.getDefaultInstance()) {
                    ValueWrapper.FloatWrapper.cachedUid();
                    ValueWrapper.FloatWrapper.cachedUid();
                    this.metadata_ = Struct.newBuilder(this.metadata_).mergeFrom(value).buildPartial();
                    int i4 = stateA;
                    int i5 = i4 & 0xb;
                    int i6 = (i4 | 0xb) & ~i5;
                    int i7 = i5 << 1;
                    stateB = (((i6 | i7) << 1) - (i6 ^ i7)) % 128;
                } else {
                    this.metadata_ = value;
                    i2 = stateB;
                    stateA = ((i2 & 0x1a) + (i2 | 0x1a) - 1) % 128;
                }
            } else {
                this.metadata_ = value;
                i2 = stateB;
                stateA = ((i2 & 0x1a) + (i2 | 0x1a) - 1) % 128;
            }
            int bits = this.bitField0_;
            int i3 = bits & ~1 | ~bits & 1;
            int i4 = bits & 1;
            this.bitField0_ = i4 ^ i3 | i4 & i3;
            int i5 = stateB;
            int i6 = (i5 & 8) + (i5 | 8) - 1;
            stateA = i6 % 128;
            if (i6 % 2 == 0) {
                throw null;
            }
        }

        private void clearMetadata() {
            int i = stateB;
            int i1 = ((i | 0x49) << 1) - (i ^ 0x49);
            stateA = i1 % 128;
            int i2;
            if (i1 % 2 == 0) {
                this.metadata_ = null;
                i2 = bitField0_ & 0x69;
            } else {
                this.metadata_ = null;
                i2 = bitField0_ & ~1;
            }
            bitField0_ = i2;
        }

        public final boolean hasRmo() {
            int i = stateB;
            int i1 = ((i ^ 0x5c) + ((i & 0x5c) << 1) - 1) % 128;
            stateA = i1;
            if ((bitField0_ & 2) != 0) {
                int i2 = i1 & ~0x2b | ~i1 & 0x2b;
                int i3 = (i1 & 0x2b) << 1;
                stateB = ((i2 & i3) + (i2 | i3)) % 128;
                int i4 = i1 & 0x71;
                stateB = (i4 + (i1 ^ 0x71 | i4)) % 128;
                return true;
            }
            int i2 = (i1 ^ 0x15) + ((i1 & 0x15) << 1);
            stateB = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return false;
        }

        public final RichterMotion getRmo() {
            int i = stateA + 27;
            int i1 = i % 128;
            stateB = i1;
            if (i % 2 != 0) {
                throw null;
            }
            RichterMotion richterMotion = this.rmo_;
            if (richterMotion == null) {
                RichterMotion defaultInstance = RichterMotion.getDefaultInstance();
                int i2 = stateA;
                int i3 = -2 - ~((i2 & 0x7a) + (i2 | 0x7a));
                stateB = i3 % 128;
                if (i3 % 2 != 0) {
                    throw null;
                }
                return defaultInstance;
            }
            int i2 = i1 & 9;
            stateA = (((i1 ^ 9 | i2) << 1) - ((i1 | 9) & ~i2)) % 128;
            return richterMotion;
        }

        private void setRmo(RichterMotion value) {
            int i = (stateB + 75) % 128;
            stateA = i;
            this.rmo_ = value;
            int bits = this.bitField0_;
            this.bitField0_ = bits ^ 2 | bits & 2;
            int i1 = i & 0x29;
            int i2 = i ^ 0x29 | i1;
            stateB = ((i1 ^ i2) + ((i1 & i2) << 1)) % 128;
        }

        private void mergeRmo(RichterMotion value) {
            int i = stateB;
            int i1 = (i & 0x5d) + (i | 0x5d);
            stateA = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            RichterMotion current = this.rmo_;
            merged: {
                if (current != null) {
                    i += 95;
                    stateA = i % 128;
                    if (i % 2 == 0) {
                        RichterMotion.getDefaultInstance();
                        throw new ArithmeticException();
                    }
                    if (current != RichterMotion.getDefaultInstance()) {
                        this.rmo_ = RichterMotion.newBuilder(this.rmo_).mergeFrom(value).buildPartial();
                        int i2 = stateB;
                        int i3 = i2 & 0x51;
                        int i4 = (i2 | 0x51) & ~i3;
                        int i5 = i3 << 1;
                        stateA = ((i4 & i5) + (i4 | i5)) % 128;
                        break merged;
                    }
                }
                this.rmo_ = value;
                int i2 = stateB;
                int i3 = i2 ^ 0x1f;
                int i4 = (i2 & 0x1f) << 1;
                int i5 = (i3 & i4) + (i4 | i3);
                stateA = i5 % 128;
                if (i5 % 2 == 0) {
                    int i6 = 4 / 4;
                }
            }
            int bits = this.bitField0_;
            int i2 = bits & 2;
            int i3 = (bits | 2) & ~i2;
            this.bitField0_ = i3 ^ i2 | i3 & i2;
            int i4 = -2 - ~(stateA + 40);
            stateB = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
        }

        private void clearRmo() {
            int i = stateA;
            int i1 = i + 99;
            stateB = i1 % 128;
            int i2;
            if (i1 % 2 != 0) {
                this.rmo_ = null;
                i2 = bitField0_ & 0x44;
            } else {
                this.rmo_ = null;
                i2 = bitField0_ & ~2;
            }
            bitField0_ = i2;
            int i3 = i & 0x1d;
            stateB = (((i | 0x1d) & ~i3) - ~(i3 << 1) - 1) % 128;
        }

        public static ClientVideo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            int i = stateB;
            int i1 = -2 - ~(((i | 0x3c) << 1) - (i ^ 0x3c));
            stateA = i1 % 128;
            ClientVideo video = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            if (i1 % 2 == 0) {
                throw null;
            }
            return video;
        }

        public static ClientVideo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            int i = stateB;
            int i1 = i & 0x1d;
            int i2 = i1 + (i ^ 0x1d | i1);
            stateA = i2 % 128;
            if (i2 % 2 == 0) {
                GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
                throw null;
            }
            ClientVideo video = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            int i3 = stateA;
            int i4 = (i3 & 0x3f) + (i3 | 0x3f);
            stateB = i4 % 128;
            if (i4 % 2 != 0) {
                throw null;
            }
            return video;
        }

        public static ClientVideo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            int i = stateA;
            int i1 = i & 0x69;
            int i2 = (i ^ 0x69 | i1) << 1;
            int i3 = -((i | 0x69) & ~i1);
            int i4 = (i2 & i3) + (i3 | i2);
            stateB = i4 % 128;
            ClientVideo video = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            if (i4 % 2 != 0) {
                throw new ArithmeticException();
            }
            return video;
        }

        public static ClientVideo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            int i = stateA;
            int i1 = i ^ 7;
            int i2 = (i & 7) << 1;
            stateB = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
            ClientVideo video = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            stateA = (stateB + 85) % 128;
            return video;
        }

        public static ClientVideo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            int i = stateB;
            int i1 = i & ~0x43 | ~i & 0x43;
            int i2 = (i & 0x43) << 1;
            stateA = ((i1 & i2) + (i2 | i1)) % 128;
            ClientVideo video = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            int i3 = stateB + 4;
            stateA = (~i3 + (i3 << 1)) % 128;
            return video;
        }

        public static ClientVideo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            int i = stateB;
            stateA = ((i ^ 0x60) + ((i & 0x60) << 1) - 1) % 128;
            ClientVideo video = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            int i1 = stateA + 21;
            stateB = i1 % 128;
            if (i1 % 2 != 0) {
                throw null;
            }
            return video;
        }

        public static ClientVideo parseFrom(InputStream input) throws IOException {
            int i = stateB;
            int i1 = i & 0x6d;
            int i2 = i1 - ~(i ^ 0x6d | i1) - 1;
            stateA = i2 % 128;
            ClientVideo video = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            if (i2 % 2 == 0) {
                throw null;
            }
            return video;
        }

        public static ClientVideo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            stateA = (stateB + 43) % 128;
            ClientVideo video = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            int i = stateB;
            int i1 = i & 0x21;
            int i2 = (i ^ 0x21 | i1) << 1;
            int i3 = -((i | 0x21) & ~i1);
            int i4 = (i2 & i3) + (i3 | i2);
            stateA = i4 % 128;
            if (i4 % 2 == 0) {
                throw null;
            }
            return video;
        }

        public static ClientVideo parseDelimitedFrom(InputStream input) throws IOException {
            int i = stateB;
            int i1 = i & 0x6b;
            int i2 = (i | 0x6b) & ~i1;
            int i3 = i1 << 1;
            int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
            stateA = i4 % 128;
            int i5 = i4 % 2;
            ClientVideo video = parseDelimitedFrom(DEFAULT_INSTANCE, input);
            if (i5 == 0) {
                throw null;
            }
            int i6 = stateA;
            int i7 = (i6 & 0x2c) + (i6 | 0x2c) - 1;
            stateB = i7 % 128;
            if (i7 % 2 != 0) {
                throw new ArithmeticException();
            }
            return video;
        }

        public static ClientVideo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            int i = stateA;
            stateB = ((i & ~7 | ~i & 7) - ~((i & 7) << 1) - 1) % 128;
            ClientVideo video = parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            int firstUid = ValueWrapper.FloatWrapper.cachedUid();
            int i1 = ~firstUid;
            int i2 = i1 & 0xc490a84d;
            int i3 = i1 ^ 0xc490a84d | i2;
            int i4 = ~i3;
            int i5 = (i3 | i4) & i4;
            int i6 = firstUid ^ 0xe9463b7a;
            int i7 = firstUid & 0xe9463b7a;
            int i8 = ~(i6 ^ i7 | i6 & i7);
            int i9 = ~i8 & i5 | ~i5 & i8;
            int i10 = i5 & i8;
            int i11 = (i10 ^ i9 | i10 & i9) * 1150;
            int i12 = (i11 & 0xc7d2bcae) + (i11 | 0xc7d2bcae);
            int i13 = i1 & 0xe9463b7a | firstUid & 0x16b9c485;
            int i14 = i13 ^ i7 | i13 & i7;
            int i15 = ~i14;
            int i16 = (i14 | i15) & i15;
            int i17 = i1 & 0x16b9c485;
            int i18 = (0x16b9c485 | i1) & ~i17;
            int i19 = ~(i18 ^ i17 | i18 & i17);
            int i20 = i16 ^ i19;
            int i21 = i16 & i19;
            int i22 = (i21 ^ i20 | i21 & i20) * -575;
            int i23 = ~(firstUid ^ 0xc490a84d | firstUid & 0xc490a84d);
            int i24 = ~i1 & 0x3b6f57b2 | i2;
            int i25 = i1 & 0x3b6f57b2;
            int i26 = ~(i25 ^ i24 | i25 & i24);
            int i27 = i23 ^ i26;
            int i28 = i23 & i26;
            int i29 = -~((i28 ^ i27 | i28 & i27) * 575);
            int secondUid = ValueWrapper.FloatWrapper.cachedUid();
            int i30 = ~secondUid;
            int i31 = i30 & 0x98931e2d;
            int i32 = secondUid & 0x676ce1d2 | i31;
            int i33 = secondUid & 0x98931e2d;
            int i34 = ~(i32 ^ i33 | i32 & i33);
            int i35 = (i30 | secondUid) & i30;
            int i36 = i35 & 0xf7fd4f6e | ~i35 & 0x802b091;
            int i37 = i35 & 0x802b091;
            int i38 = ~(i37 ^ i36 | i37 & i36);
            int i39 = i34 & i38;
            int i40 = (i34 | i38) & ~i39 | i39;
            int i41 = i30 & 0x676ce1d2;
            int i42 = ~(i30 ^ 0x676ce1d2 | i41);
            int i43 = (i40 ^ i42 | i40 & i42) * -516;
            int i44 = i43 ^ 0xc17ad967;
            int i45 = (i43 & 0xc17ad967) << 1;
            int i46 = ((i44 | i45) << 1) - (i45 ^ i44);
            int i47 = secondUid ^ 0xffff5f6f;
            int i48 = secondUid & ~0xa090;
            int i49 = i48 ^ i47 | i48 & i47;
            int i50 = ~i49;
            int i51 = (i49 | i50) & i50;
            int i52 = i30 & 0xf7fd4f6e;
            int i53 = (0xf7fd4f6e | i30) & ~i52;
            int i54 = i52 ^ i53 | i53 & i52;
            int i55 = 0x98931e2d & i54 | ~i54 & 0x676ce1d2;
            int i56 = i54 & 0x676ce1d2;
            int i57 = ~(i55 ^ i56 | i56 & i55);
            int i58 = i51 & i57;
            int i59 = (i51 | i57) & ~i58;
            int i60 = (i59 ^ i58 | i59 & i58) * 516;
            int i61 = i46 & i60;
            int i62 = (i60 | i46) & ~i61;
            int i63 = i61 << 1;
            int i64 = (i62 & i63) + (i62 | i63);
            int i65 = ~(~i30 & 0x676ce1d2 | i31 | i41);
            int i66 = ~i65 & 0x8021001 | 0xf7fdeffe & i65;
            int i67 = i65 & 0x8021001;
            int i68 = (i67 ^ i66 | i67 & i66) * 516;
            if (-2 - ~((i12 & i22) - ~(i22 | i12) - 1 - ~i29 - 1) > (i64 ^ i68) + ((i68 & i64) << 1)) {
                throw new ArithmeticException();
            }
            return video;
        }

        public static ClientVideo parseFrom(CodedInputStream input) throws IOException {
            int i = stateB;
            int i1 = i & 0x47;
            int i2 = i ^ 0x47 | i1;
            stateA = ((i1 & i2) + (i2 | i1)) % 128;
            ClientVideo video = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
            int i3 = stateB;
            int i4 = i3 & 0x55;
            int i5 = i3 ^ 0x55 | i4;
            int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
            stateA = i6 % 128;
            if (i6 % 2 == 0) {
                throw null;
            }
            return video;
        }

        public static ClientVideo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            stateB = (stateA + 29) % 128;
            ClientVideo video = GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            int i = stateB;
            int i1 = ((i | 0x6c) << 1) - (i ^ 0x6c) - 1;
            stateA = i1 % 128;
            if (i1 % 2 == 0) {
                throw new ArithmeticException();
            }
            return video;
        }

        public static ClientVideoBuilder newBuilder() {
            int i = stateA;
            int i1 = ((i | 0x2c) << 1) - (i ^ 0x2c);
            int i2 = ~i1 + (i1 << 1);
            stateB = i2 % 128;
            ClientVideoBuilder builder = DEFAULT_INSTANCE.createBuilder();
            if (i2 % 2 != 0) {
                throw new ArithmeticException();
            }
            return builder;
        }

        public static ClientVideoBuilder newBuilder(ClientVideo prototype) {
            int i = stateA;
            int i1 = i & 0x69;
            int i2 = (i ^ 0x69 | i1) << 1;
            int i3 = -((i | 0x69) & ~i1);
            stateB = ((i2 ^ i3) + ((i3 & i2) << 1)) % 128;
            ClientVideoBuilder builder = DEFAULT_INSTANCE.createBuilder(prototype);
            int i4 = stateA;
            int i5 = i4 & 0x6f;
            int i6 = (i4 | 0x6f) & ~i5;
            int i7 = i5 << 1;
            stateB = ((i6 & i7) + (i6 | i7)) % 128;
            return builder;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ClientVideo();
                case NEW_BUILDER:
                    return new ClientVideoBuilder((byte) 0);
                case BUILD_MESSAGE_INFO: {
                    Object[] objArr = {"bitField0_", "chunk_", "frameNumber_", "vsg_", "metadata_", "rmo_"};
                    return newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\n\u0002\u000b\u0003\u0208\u0004\u1009\0\u0005\u1009\u0001",
                            objArr);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<ClientVideo> parser = PARSER;
                    if (parser == null) {
                        synchronized (ClientVideo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ClientVideo getDefaultInstance() {
            int i = stateB;
            int i1 = i & 0x6f;
            int i2 = (i ^ 0x6f | i1) << 1;
            int i3 = -((i | 0x6f) & ~i1);
            int i4 = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
            stateA = i4;
            ClientVideo video = DEFAULT_INSTANCE;
            int i5 = i4 & 0x21;
            stateB = (i5 + (i4 ^ 0x21 | i5)) % 128;
            return video;
        }

        public static Parser<ClientVideo> parser() {
            int i = stateB;
            int i1 = i | 0x61;
            stateA = ((i1 << 1) - ~-(~(i & 0x61) & i1) - 1) % 128;
            Parser<ClientVideo> parserForType = DEFAULT_INSTANCE.getParserForType();
            int i2 = stateA;
            int i3 = i2 & 0x37;
            int i4 = i2 ^ 0x37 | i3;
            stateB = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
            return parserForType;
        }

        public static final class ClientVideoBuilder extends GeneratedMessageLite.Builder<ClientVideo, ClientVideoBuilder> implements ClientVideoOrBuilder {
            private static int stateA = 1;
            private static int stateB;

            // Selects the field setter from the mixed key arguments and applies it to args[0] with value args[1].
            public static Object dispatchOperation(int i, int i1, int i2, int i3, int i4, Object[] args, int i5) {
                int i6 = ~i2;
                int i7 = ~i4;
                int i8 = ~(i6 | i4) | ~(i7 | i2 | i3);
                int i9 = ~i3 | i7;
                int i10 = ~(i6 | i7) | ~i9;
                int i11 = ~(i9 | i2);
                int i12 = i2 + i4 + i + -1261570137 * i1 + 2040842291 * i5;
                int i13 = i12 * i12;
                int i14 = i2 * 1408203179 - 1033136887 + 1408203179 * i4 + i8 * -338 + i10 * -676 + i11 * 338
                        + 1408202841 * i + -1046847217 * i1 + -121732677 * i5 + 1741225984 * i13;
                int i15 = i2 * -750812765 - 1471086592 + i4 * -750812765 + i8 * 1493335646 + i10 * -1308296004
                        + i11 * -1493335646 + i * 742522880 + i1 * -1928462336 + i5 * 1629880320 + i13 * 2096168960
                        + i14 * i14 * 838795264;
                if (i15 != 1) {
                    if (i15 != 2) {
                        if (i15 != 3) {
                            return applyFrameNumber(args);
                        }
                        return applyChunk(args);
                    }
                    return applyVsg(args);
                }
                ClientVideoBuilder builder = (ClientVideoBuilder) args[0];
                Struct struct = (Struct) args[1];
                stateB = (stateA + 115) % 128;
                builder.copyOnWrite();
                ClientVideo.accessSetMetadata(builder.instance, struct);
                int i16 = stateB;
                stateA = (-2 - ~(((i16 | 0x32) << 1) - (i16 ^ 0x32))) % 128;
                return builder;
            }

            ClientVideoBuilder(byte b) {
                this();
            }

            private ClientVideoBuilder() {
                super(ClientVideo.accessDefaultInstance());
            }

            private static Object applyChunk(Object[] args) {
                ClientVideoBuilder builder = (ClientVideoBuilder) args[0];
                ByteString value = (ByteString) args[1];
                int i = stateB;
                stateA = ((i ^ 0x17) + ((i & 0x17) << 1)) % 128;
                builder.copyOnWrite();
                ClientVideo.accessSetChunk(builder.instance, value);
                int i1 = stateB + 15;
                stateA = i1 % 128;
                if (i1 % 2 == 0) {
                    throw null;
                }
                return builder;
            }

            private static Object applyFrameNumber(Object[] args) {
                ClientVideoBuilder builder = (ClientVideoBuilder) args[0];
                int value = ((Number) args[1]).intValue();
                int i = stateA;
                int i1 = i ^ 0x7d;
                int i2 = (i & 0x7d) << 1;
                int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
                stateB = i3 % 128;
                if (i3 % 2 != 0) {
                    builder.copyOnWrite();
                    ClientVideo.accessSetFrameNumber(builder.instance, value);
                    throw null;
                }
                builder.copyOnWrite();
                ClientVideo.accessSetFrameNumber(builder.instance, value);
                return builder;
            }

            private static Object applyVsg(Object[] args) {
                ClientVideoBuilder builder = (ClientVideoBuilder) args[0];
                String value = (String) args[1];
                int i = stateB;
                int i1 = i & 0x7b;
                int i2 = i ^ 0x7b | i1;
                stateA = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
                builder.copyOnWrite();
                ClientVideo.accessSetVsg(builder.instance, value);
                int i3 = stateB + 113;
                stateA = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                return builder;
            }

            public final ClientVideoBuilder setMetadata2(Struct value) {
                Object[] args = {this, value};
                int uptime = UptimeSampler.sampleUptime();
                return (ClientVideoBuilder) dispatchOperation(UptimeSampler.sampleUptime(), UptimeSampler.sampleUptime(), -406605723, uptime, 406605724, args,
                        UptimeSampler.sampleUptime());
            }

            public final ClientVideoBuilder setVsg2(String value) {
                Object[] args = {this, value};
                int uptime = UptimeSampler.sampleUptime();
                return (ClientVideoBuilder) dispatchOperation(UptimeSampler.sampleUptime(), UptimeSampler.sampleUptime(), -1771007803, uptime, 1771007805, args,
                        UptimeSampler.sampleUptime());
            }

            public final ClientVideoBuilder setFrameNumber2(int value) {
                Object[] args = {this, value};
                int uptime = UptimeSampler.sampleUptime();
                return (ClientVideoBuilder) dispatchOperation(UptimeSampler.sampleUptime(), UptimeSampler.sampleUptime(), 436056368, uptime, -436056368, args,
                        UptimeSampler.sampleUptime());
            }

            public final ClientVideoBuilder setChunk2(ByteString value) {
                Object[] args = {this, value};
                int uptime = UptimeSampler.sampleUptime();
                return (ClientVideoBuilder) dispatchOperation(UptimeSampler.sampleUptime(), UptimeSampler.sampleUptime(), 1628704708, uptime, -1628704705, args,
                        UptimeSampler.sampleUptime());
            }
        }
    }
}
