/*
 * Declares a reader whose letter-named methods mostly come in pairs: a no-argument form returning
 * a value, and an overload that takes a caller-supplied typed List and returns nothing. Generic
 * overloads additionally take a decodeDouble codec or map entry metadata, together with a
 * mergeSourceContext. Every method except d() declares IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Reads scalar values, lists, maps and nested objects.
 */
interface decodeBoolList {
    addOptions a() throws IOException;

    /**
     * The element type of the List overloads varies by letter, for example Integer here, Boolean
     * for c, Double for e and String for l.
     */
    void a(List<Integer> target) throws IOException;

    void b(List<addOptions> target) throws IOException;

    <T> void b(List<T> target, decodeDouble<T> codec, mergeSourceContext context) throws IOException;

    boolean b() throws IOException;

    int c() throws IOException;

    void c(List<Boolean> target) throws IOException;

    <K, V> void c(Map<K, V> map, getMethodsOrBuilderList.RemoteActionCompatParcelizer<K, V> entryMetadata,
            mergeSourceContext context) throws IOException;

    int d();

    /**
     * Deprecated; e(Class, mergeSourceContext) has exactly the same generic signature and is not
     * deprecated.
     */
    @Deprecated
    <T> T d(Class<T> type, mergeSourceContext context) throws IOException;

    <T> void d(T target, decodeDouble<T> codec, mergeSourceContext context) throws IOException;

    void d(List<Integer> target) throws IOException;

    double e() throws IOException;

    <T> T e(Class<T> type, mergeSourceContext context) throws IOException;

    <T> void e(T target, decodeDouble<T> codec, mergeSourceContext context) throws IOException;

    void e(List<Double> target) throws IOException;

    /**
     * Deprecated; b(List, decodeDouble, mergeSourceContext) has an identical parameter list and is
     * not deprecated.
     */
    @Deprecated
    <T> void e(List<T> target, decodeDouble<T> codec, mergeSourceContext context) throws IOException;

    float f() throws IOException;

    void f(List<Float> target) throws IOException;

    int g() throws IOException;

    void g(List<Long> target) throws IOException;

    int h() throws IOException;

    void h(List<Integer> target) throws IOException;

    int i() throws IOException;

    void i(List<Long> target) throws IOException;

    long j() throws IOException;

    void j(List<Integer> target) throws IOException;

    long k() throws IOException;

    void k(List<Integer> target) throws IOException;

    long l() throws IOException;

    void l(List<String> target) throws IOException;

    int m() throws IOException;

    void m(List<Long> target) throws IOException;

    long n() throws IOException;

    void n(List<Long> target) throws IOException;

    int o() throws IOException;

    void o(List<String> target) throws IOException;

    String p() throws IOException;

    boolean q() throws IOException;

    String r() throws IOException;

    void r(List<Integer> target) throws IOException;

    int s() throws IOException;

    long t() throws IOException;

    void t(List<Long> target) throws IOException;
}
