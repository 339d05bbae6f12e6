package unnamed

/**
 * Ordinals are used as RecyclerView view types by DocumentPagesAdapter.
 */
enum class PageType2 {
    SIDE_VIEW,
    SLIDE,
    REMOVE_COVER,
    PASSPORT_PHOTO_PAGE,
    PASSPORT_BACK_PAGE
}
