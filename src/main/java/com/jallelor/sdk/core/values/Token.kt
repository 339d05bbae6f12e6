/*
 * Defines a closed set of token kinds, each holding the values passed to its constructor and
 * reading them back through getters, while EmptyToken is one shared instance with no data. Because
 * the interface is sealed, a when over Token can cover every kind without an else branch.
 */
package com.jallelor.sdk.core.values

internal sealed interface Token {
    class StringToken(private val uiText: String): com.jallelor.sdk.core.values.Token {
        fun getText() = uiText
    }
    class IntToken(private val intValue: Int): com.jallelor.sdk.core.values.Token {
        fun getValue() = intValue
    }
    /**
     * getSource returns the wrapped Value2 and getOffset returns valueStartToken.
     */
    class Holder(private val keyToken: Int, private val valueToken: Value2, private val valueStartToken: Int): com.jallelor.sdk.core.values.Token {
        fun getOffset() = valueStartToken
        fun getSource() = valueToken
    }
    object EmptyToken : com.jallelor.sdk.core.values.Token
    /**
     * getLabel returns tokenSource, while getItems returns the label list.
     */
    class Descriptor(private val tokenLevel: Int, private val isSourceEnabled: Boolean, private val tokenSource: String, private val label: List<String>): com.jallelor.sdk.core.values.Token {
        fun getLevel() = tokenLevel
        fun isEnabled() = isSourceEnabled
        fun getLabel() = tokenSource
        fun getItems() = label
    }
}
