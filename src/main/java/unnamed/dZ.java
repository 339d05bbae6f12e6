/*
 * Collects settings in fields and adapter factories in two lists: d for exact-type registrations
 * and h for hierarchy registrations. a() reverses each list and puts d's entries ahead of h's. It
 * then appends date factories derived from the pattern b or from the styles i and r, and passes
 * copies of the map, the lists and the deque to a new eb, so the builder can be reused.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Collects type adapters and settings and builds an {@link eb} instance from them.
 */
public final class dZ {

    private bB j = bB.b;
    private mfor o = mfor.DEFAULT;
    private mdo f = mdodo.IDENTITY;
    /**
     * Filled only by d(Type, Object) when the adapter is an ey; a later registration for the same
     * type replaces the earlier entry.
     */
    private final Map<Type, ey<?>> n = new HashMap<>();
    /**
     * Public, and appended to by both registration methods; in the built order it comes first,
     * reversed.
     */
    public final List<mforelse> d = new ArrayList<>();
    /**
     * Hierarchy entries added by e(Class, Object); after reversal they follow every d entry.
     */
    private final List<mforelse> h = new ArrayList<>();
    private boolean q = false;
    /**
     * A pattern that is non-blank after trimming takes precedence over the styles i and r when
     * date factories are built.
     */
    private String b = eb.a;
    /**
     * If either style differs from DateFormat.DEFAULT, style-based date factories are built, but
     * only when b is null or blank.
     */
    private int i = DateFormat.DEFAULT;
    private int r = DateFormat.DEFAULT;
    private boolean a = false;
    private boolean t = false;
    public boolean e = true;
    public dY c = eb.b;
    private boolean g = false;
    private mfordo s = eb.c;
    private boolean p = true;
    private ev k = eb.d;
    private ev m = eb.e;

    /**
     * Handed to eb as a list copy in the deque's iteration order.
     */
    private final ArrayDeque<mforbreak> l = new ArrayDeque<>();

    /**
     * A null type throws NullPointerException and Object.class throws IllegalArgumentException.
     * Registering a type again adds new d entries instead of replacing older ones. An adapter that
     * is both an ey and an mforcase adds one n entry and two d entries.
     */
    public final dZ d(final Type type, final Object typeAdapter) {
        Objects.requireNonNull(type);

        if (type == Object.class) {
            final var builder = new StringBuilder("Cannot override built-in adapter for ").append(type);
            throw new IllegalArgumentException(builder.toString());
        }


        if (typeAdapter instanceof ey) {
            n.put(type, (ey<?>) typeAdapter);
        }

        final var typeToken = TypeToken.get(type);
        {
            // The result of OG.a is added for every adapter object, whatever its class.
            final var factory = OG.a(typeToken, typeAdapter);
            d.add(factory);
        }
        // OI.c is given a fresh TypeToken for the same type, so d can grow by two in one call.
        if (typeAdapter instanceof mforcase) {
            final var filter = OI.c(TypeToken.get(type), (mforcase) typeAdapter);
            d.add(filter);
        }
        return this;
    }


    /**
     * Registers a type adapter for the given class in the hierarchy list.
     *
     * @param baseType    the class the adapter is registered for.
     * @param typeAdapter the adapter object.
     * @return a reference to this builder.
     */
    public final dZ e(final Class<?> baseType, final Object typeAdapter) {
        // Throws before anything is added, so a null class leaves both lists unchanged.
        Objects.requireNonNull(baseType);

        // The OG.a entry goes to h, but the extra OI.c entry for an mforcase adapter goes to d,
        // which orders it with the exact-type registrations.
        h.add(OG.a(baseType, typeAdapter));
        if (typeAdapter instanceof mforcase) {
            final mforelse factory = OI.c(baseType, (mforcase) typeAdapter);
            d.add(factory);
        }
        return this;
    }

    /**
     * Creates an {@link eb} instance based on the current configuration. This method has no side
     * effects on this builder and hence can be called multiple times.
     *
     * @return an instance configured with the options currently set in this builder
     */
    public final eb a() {
        // The extra capacity of three covers the most date factories the private a() can append.
        final List<mforelse> factories = new ArrayList<>(
                this.d.size() + this.h.size() + 3);
        // registered factories in reverse order, followed by the reversed hierarchy factories
        factories.addAll(this.d);
        // Reversal puts later registrations first; for example d=[A,B] and h=[X,Y] give [B,A,Y,X]
        // before any date factories.
        Collections.reverse(factories);

        final List<mforelse> hierarchyFactories = new ArrayList<>(this.h);
        Collections.reverse(hierarchyFactories);

        factories.addAll(hierarchyFactories);

        // Appends to factories in place, which is why this list is built fresh on each call.
        a(b, i, r, factories);

        // The map, d, h and l are passed as new copies, so registering more adapters later does
        // not change the collections held by this eb.
        return new eb(j, f, new HashMap<>(n),
                q, a,
                g, e, c, s,
                t, p,
                o, b,
                i, r, new ArrayList<>(this.d),
                new ArrayList<>(this.h), factories, k,
                m, new ArrayList<>(l));
    }

    /**
     * Appends zero, one or three factories. For example, pattern "  " with both styles at
     * DateFormat.DEFAULT adds nothing, while a non-blank pattern with OM.e true adds three.
     */
    private static void a(final String datePattern, final int dateStyle, final int timeStyle,
                          final List<mforelse> factories) {


        // When this flag is false, both extra factories stay null and are never added.
        final boolean extraTypesSupported = OM.e;
        mforelse firstExtraFactory = null;
        mforelse secondExtraFactory = null;
        mforelse dateAdapterFactory1;
        if (datePattern != null && !datePattern.trim().isEmpty()) {
            {
                final var dateTypeAdapter = new voidintif<>(voidintif.RemoteActionCompatParcelizer.b, datePattern, (byte) 0);
                {
                    final var dateAdapterFactory = OI.e(voidintif.RemoteActionCompatParcelizer.b.a, dateTypeAdapter);
                    dateAdapterFactory1 = dateAdapterFactory;
                    if (extraTypesSupported) {
                        final var firstExtraTypeAdapter = new voidintif<>(OM.d, datePattern, (byte) 0);
                        firstExtraFactory = OI.e(OM.d.a,
                                firstExtraTypeAdapter);
                        final var secondExtraTypeAdapter = new voidintif<>(OM.b, datePattern, (byte) 0);
                        secondExtraFactory = OI.e(OM.b.a, secondExtraTypeAdapter);
                    }
                }
            }
        } else if (dateStyle != DateFormat.DEFAULT || timeStyle != DateFormat.DEFAULT) {
            {
                final var dateTypeAdapter = new voidintif<>(voidintif.RemoteActionCompatParcelizer.b, dateStyle, timeStyle, (byte) 0);
                {
                    final var dateAdapterFactory = OI.e(voidintif.RemoteActionCompatParcelizer.b.a, dateTypeAdapter);
                    dateAdapterFactory1 = dateAdapterFactory;
                    if (extraTypesSupported) {
                        {
                            final var firstExtraTypeAdapter = new voidintif<>(OM.d, dateStyle, timeStyle, (byte) 0);
                            firstExtraFactory = OI.e(OM.d.a,
                                    firstExtraTypeAdapter);
                            final var secondExtraTypeAdapter = new voidintif<>(OM.b, dateStyle, timeStyle, (byte) 0);
                            secondExtraFactory = OI.e(OM.b.a, secondExtraTypeAdapter);
                        }
                    }
                }
            }
        } else {
            // Neither a usable pattern nor a non-default style was given, so the factory list is
            // left as it was.
            return;
        }
        // Reached only from the two branches that assign dateAdapterFactory1.
        factories.add(dateAdapterFactory1);
        // The same flag as above, so both extras were built whenever this branch runs.
        if (extraTypesSupported) {
            factories.add(firstExtraFactory);
            factories.add(secondExtraFactory);
        }
    }
}
