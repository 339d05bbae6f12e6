package unnamed

/**
 * MRZ layout of a document image: how many lines its machine-readable zone has and how many
 * characters each line holds (ICAO 9303 TD1, TD2 and TD3; the EU driving licence's single line).
 */
enum class MrzDocumentType(val rows: Int, val characterLength: Int) {
    TD1_IDENTITY_CARD(3, 30),
    TD2_IDENTITY_CARD(2, 36),
    TD3_PASSPORT(2, 44),
    EU_DL(1, 30),
}
