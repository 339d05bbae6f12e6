/*
 * Subclass of getTraceInfo that adds only a no-argument constructor.
 */
package kotlin.text;

class UrlCheckThreat extends getTraceInfo {
    public UrlCheckThreat() {
    }
}
