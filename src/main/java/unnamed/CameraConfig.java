/*
 * Defines a read interface for typed, prioritized camera options, plus static helpers that merge
 * two configs. mergeAttributes starts from a mutable copy of policy2 and overlays each option of
 * policy1 through mergeOptionValue. As a result, policy1 wins on plain options while output
 * settings are combined field by field, and the result is frozen with OptionsBundle.from.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

public interface CameraConfig {
    abstract class Option<T> {
        Option() {
        }

        public abstract Class<T> getValueClass();

        public abstract Object getToken();

        public abstract String getId();
    }

    /**
     * These are the priority levels attached to each stored option; isBothRequired tests only for
     * REQUIRED, so a pair of HIGH_PRIORITY_REQUIRED or ALWAYS_OVERRIDE values gives false.
     */
    enum OptionPriority {
        ALWAYS_OVERRIDE,
        HIGH_PRIORITY_REQUIRED,
        REQUIRED,
        OPTIONAL
    }

    interface OptionMatcher {
        boolean onOptionMatched(
                Option<?> key);
    }

    static boolean isBothRequired(
            OptionPriority preference1,
            OptionPriority preference2) {
        return preference1 == OptionPriority.REQUIRED
                && preference2 == OptionPriority.REQUIRED;
    }

    static CameraConfig mergeAttributes(
            CameraConfig policy1, CameraConfig policy2) {
        // With neither input the empty bundle is returned; with only policy1, a fresh bundle is
        // filled from policy1 alone.
        if (policy1 == null && policy2 == null) {
            return OptionsBundle.emptyBundle();
        }
        MutableOptionsBundle builder;
        // policy2 is copied first so that its options survive unless policy1 also defines them.
        if (policy2 != null) {
            builder = MutableOptionsBundle.from(policy2);
        } else {
            builder = MutableOptionsBundle.create();
        }
        if (policy1 != null) {
            for (Option<?> key : policy1.listOptions()) {
                mergeOptionValue(builder, policy2, policy1, key);
            }
        }
        // OptionsBundle.from turns the mutable builder into the returned config, so callers
        // receive a bundle rather than the builder itself.
        return OptionsBundle.from(builder);
    }

    /**
     * Output settings are merged field by field, with set fields of {@code policy1} winning;
     * every other option takes the value and priority of {@code policy1}.
     */
    static void mergeOptionValue(
            MutableOptionsBundle builder,
            CameraConfig policy2,
            CameraConfig policy1,
            Option<?> unsafeKey) {
        if (Objects.equals(unsafeKey, OutputConfig.OPTION_OUTPUT_SETTINGS)) {
            OutputSettings touchExplorationRequestFragmentManager2 =
                    (OutputSettings)
                            policy1.retrieveOption(
                                    unsafeKey, null);
            OutputSettings touchExplorationRequestFragmentManager1 = policy2 == null ? null : (OutputSettings) policy2.retrieveOption(
                    unsafeKey,
                    null);
            // The merged output settings keep policy1's priority even when the value comes wholly
            // from policy2.
            OptionPriority p = policy1.getOptionPriority(unsafeKey);
            OutputSettings merged;
            if (touchExplorationRequestFragmentManager2 == null) {
                merged = touchExplorationRequestFragmentManager1;
            } else if (touchExplorationRequestFragmentManager1 == null) {
                merged = touchExplorationRequestFragmentManager2;
            } else {
                // Starts from policy2's settings and overwrites each field that policy1 set,
                // treating null objects and a mode of 0 as unset. For example, policy1 with only
                // mode 3 and policy2 with a transition yields policy2's transition and mode 3.
                OutputSettings.Builder res =
                        new OutputSettings.Builder(touchExplorationRequestFragmentManager1);
                if (touchExplorationRequestFragmentManager2.transition != null) {
                    res.transition = touchExplorationRequestFragmentManager2.transition;
                }
                if (touchExplorationRequestFragmentManager2.requestCode != null) {
                    res.requestCode = touchExplorationRequestFragmentManager2.requestCode;
                }
                if (touchExplorationRequestFragmentManager2.sizeSource != null) {
                    res.sizeSource = touchExplorationRequestFragmentManager2.sizeSource;
                }
                if (touchExplorationRequestFragmentManager2.mode != 0) {
                    res.mode = touchExplorationRequestFragmentManager2.mode;
                }
                merged =
                        new OutputSettings(
                                res.transition, res.requestCode, res.sizeSource, res.mode);
            }
            builder.insertOption(unsafeKey, p, merged);
        } else {
            builder.insertOption(unsafeKey, policy1.getOptionPriority(unsafeKey), policy1.retrieveOption(unsafeKey));
        }
    }

    boolean containsOption(
            Option<?> key);

    <ValueT> ValueT retrieveOptionWithPriority(
            Option<ValueT> keyOfValue,
            OptionPriority priority);

    void findOptions(
            String resetOnFlag,
            OptionMatcher shouldReset);

    Set<Option<?>> listOptions();

    OptionPriority getOptionPriority(
            Option<?> key);

    <ValueT> ValueT retrieveOption(
            Option<ValueT> unsafeKey,
            ValueT defaultValue);

    <ValueT> ValueT retrieveOption(
            Option<ValueT> resetValue);

    Set<OptionPriority> getKeys(
            Option<?> key);
}
