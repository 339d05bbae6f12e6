/*
 * Interface extending MessageLiteOrBuilder2 without adding any methods.
 */
package unnamed;

public interface SimpleMessageOrBuilder extends MessageLiteOrBuilder2 {}
