package unnamed

/**
 * Singleton token kinds; the class is sealed, so a when over them can be exhaustive.
 */
sealed class Token : InitDone() {

    object Write : Token()
    object Name : Token()
    object Value : Token()
    object End : Token()
    object Read : Token()
}
