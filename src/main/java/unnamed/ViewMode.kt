package unnamed

/**
 * Ordinals are used as RecyclerView view types by DocumentCarouselAdapter and DocumentPagesAdapter.
 */
enum class ViewMode {
    SIDE_VIEW,
    SLIDE,
    REMOVE_COVER,
    PASSPORT_PHOTO_PAGE,
    PASSPORT_BACK_PAGE
}
