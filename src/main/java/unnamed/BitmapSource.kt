/*
 * Names five screen areas as enum constants, ordered TopBar through BottomBar.
 */
package unnamed

internal enum class BitmapSource {
    TopBar,
    MainContent,
    Snackbar,
    Fab,
    BottomBar
}
