/*
 * Maps each gender constant to a fixed integer code, and maps codes back to constants by a linear
 * search over values(). fromCode returns UNKNOWN for any code that no constant has, so fromCode(7)
 * and fromCode(255) both give UNKNOWN.
 */
package unnamed;

public enum Gender {
    MALE {
        @Override
        public final int getCode() {
            return 1;
        }
    },
    FEMALE {
        @Override
        public final int getCode() {
            return 2;
        }
    },
    UNKNOWN {
        @Override
        public final int getCode() {
            return 255;
        }
    },
    UNSPECIFIED {
        @Override
        public final int getCode() {
            return 0;
        }
    };

    public abstract int getCode();

    public static Gender fromCode(int code) {
        for (Gender gender : Gender.values()) {
            if (gender.getCode() == code) {
                return gender;
            }
        }
        return Gender.UNKNOWN; // 返回 UNKNOWN 如果找不到匹配的状态
    }
}
