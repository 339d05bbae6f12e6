/*
 * Groups four display strings: title, subtitle, note and label.
 */
package unnamed

class LabelTexts(
    val title: String,
    val subtitle: String,
    val note: String,
    val label: String
)
