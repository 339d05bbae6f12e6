/*
 * Adapts a Toolbar into an ActionBar whose options menu is owned by a Window.Callback. Most
 * ActionBar calls are forwarded to decorToolbar, the wrapper built around the Toolbar in the
 * constructor. The menu is rebuilt asynchronously: d() posts menuRefresher onto the toolbar view,
 * and menuRefresher gets the menu through ensureMenu(), clears it and lets the window callback
 * create and prepare it again. Item clicks, submenu openings, menu closings and mode changes are
 * reported back to the window callback, with panel id 0 for item selection and menu creation and
 * 108 for the open and close notifications.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;

public final class getSavedStateRegistry extends ActionBar {
    /**
     * Wrapper around the toolbar passed to the constructor; most menu, title and view queries in
     * this class go through it.
     */
    final ActivityResultContract decorToolbar;
    public final AppCompatDelegateImpl.ActionBarMenuCallback panelCallback;
    final Window.Callback windowCallback;
    private boolean megaMode;
    boolean initialized;
    private boolean menuPrepared;
    private ArrayList<ActionBar.OnMenuVisibilityListener> tabListeners = new ArrayList<>();
    /**
     * Rebuilds the options menu from scratch; it runs through d() on the toolbar view instead of
     * being called directly, so several rebuild requests before the next frame produce one
     * rebuild.
     */
    private final Runnable menuRefresher = new Runnable() {
        @Override
        public final void run() {
            Menu ensureMenu = getSavedStateRegistry.this.ensureMenu();
            MenuBuilder menuBuilder = ensureMenu instanceof MenuBuilder ? (MenuBuilder) ensureMenu : null;
            // k() is called before clearing and j() in the finally block, so the pair stays
            // balanced even if a window callback throws; a menu that is not a MenuBuilder skips
            // both.
            if (menuBuilder != null) {
                menuBuilder.k();
            }
            try {
                ensureMenu.clear();
                getSavedStateRegistry getsavedstateregistry = getSavedStateRegistry.this;
                // The callback must both create and prepare panel 0; if either returns false the
                // menu is cleared again, so a refusal leaves an empty menu instead of whatever
                // onCreatePanelMenu added.
                if (!getsavedstateregistry.windowCallback.onCreatePanelMenu(0, ensureMenu) || !getSavedStateRegistry.this.windowCallback.onPreparePanel(0, null, ensureMenu)) {
                    ensureMenu.clear();
                }
            } finally {
                if (menuBuilder != null) {
                    menuBuilder.j();
                }
            }
        }
    };
    /**
     * Forwards toolbar item clicks to the window callback as selections on panel 0 and returns its
     * answer as the handled flag.
     */
    private final Toolbar.OnMenuItemClickListener menuItemListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public final boolean onMenuItemClick(MenuItem menuItem) {
            return getSavedStateRegistry.this.windowCallback.onMenuItemSelected(0, menuItem);
        }
    };

    final class MenuCallback implements MenuBuilder.Callback {
        @Override
        public final void onMenuModeChange(MenuBuilder menuBuilder) {
            // Reports panel 108 closed when decorToolbar.m() is true; otherwise reports it opened,
            // but only if the window callback agrees to prepare panel 0.
            if (getSavedStateRegistry.this.decorToolbar.m()) {
                getSavedStateRegistry.this.windowCallback.onPanelClosed(108, menuBuilder);
            } else if (getSavedStateRegistry.this.windowCallback.onPreparePanel(0, null, menuBuilder)) {
                getSavedStateRegistry.this.windowCallback.onMenuOpened(108, menuBuilder);
            }
        }

        @Override
        public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
            // Item selections are not handled here; toolbar clicks reach the window callback
            // through menuItemListener.
            return false;
        }
    }

    final class IconCompatParcelizer implements AppCompatDelegateImpl.ActionBarMenuCallback {
        IconCompatParcelizer() {
        }

        @Override
        public final boolean onPreparePanel(int i) {
            // On the first prepare of panel 0, decorToolbar.k() runs once and the initialized flag
            // keeps later prepares from repeating it; returning false in every case means this
            // callback never claims the prepare.
            if (i == 0 && !getSavedStateRegistry.this.initialized) {
                getSavedStateRegistry.this.decorToolbar.k();
                getSavedStateRegistry.this.initialized = true;
            }
            return false;
        }

        @Override
        public final View onCreatePanelView(int i) {
            // Panel 0 gets an empty placeholder View built with the toolbar's context; any other
            // panel gets null.
            return i != 0 ? null : new View(getSavedStateRegistry.this.decorToolbar.c());
        }
    }

    final class RemoteActionCompatParcelizer implements MenuPresenter.Callback {
        /**
         * Re-entry guard set for the duration of onCloseMenu, so a nested close during
         * decorToolbar.a() or onPanelClosed returns at once instead of reporting the panel closed
         * twice.
         */
        private boolean e;

        RemoteActionCompatParcelizer() {
        }

        @Override
        public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
            getSavedStateRegistry.this.windowCallback.onMenuOpened(108, menuBuilder);
            // Returning true tells the menu presenter the submenu opening was handled.
            return true;
        }

        @Override
        public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
            if (this.e) {
                return;
            }
            this.e = true;
            getSavedStateRegistry.this.decorToolbar.a();
            getSavedStateRegistry.this.windowCallback.onPanelClosed(108, menuBuilder);
            this.e = false;
        }
    }

    /**
     * Wraps the toolbar, hands the window callback to the wrapper, routes item clicks through
     * menuItemListener and passes charSequence to decorToolbar.c, the same call e(CharSequence)
     * makes later.
     */
    public getSavedStateRegistry(Toolbar toolbar, CharSequence charSequence, Window.Callback callback) {
        this.decorToolbar = new onKeyDown(toolbar, false);
        this.windowCallback = callback;
        this.decorToolbar.b(callback);
        toolbar.setOnMenuItemClickListener(this.menuItemListener);
        this.decorToolbar.c(charSequence);
        this.panelCallback = new IconCompatParcelizer();
    }

    @Override
    public final void setElevation(float f) {
        ViewCompat.d(this.decorToolbar.h(), f);
    }

    @Override
    public final Context b() {
        return this.decorToolbar.c();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public final void e(CharSequence charSequence) {
        this.decorToolbar.c(charSequence);
    }

    @Override
    public final int e() {
        return this.decorToolbar.b();
    }

    @Override
    public final boolean f() {
        return this.decorToolbar.o();
    }

    @Override
    public final boolean a() {
        return this.decorToolbar.f();
    }

    @Override
    public final boolean d() {
        // Removing any pending refresher first means repeated calls schedule a single rebuild on
        // the next animation frame; the result is always true.
        this.decorToolbar.h().removeCallbacks(this.menuRefresher);
        ViewCompat.postOnAnimation(this.decorToolbar.h(), this.menuRefresher);
        return true;
    }

    @Override
    public final boolean c() {
        // Does nothing and returns false when decorToolbar.i() is false; otherwise calls
        // decorToolbar.d() and reports true.
        if (!this.decorToolbar.i()) {
            return false;
        }
        this.decorToolbar.d();
        return true;
    }

    @Override
    public final boolean onKeyShortcut(int i, KeyEvent keyEvent) {
        // ensureMenu() installs the menu callbacks on first use, so they are in place before the
        // shortcut is performed.
        Menu ensureMenu = ensureMenu();
        if (ensureMenu == null) {
            return false;
        }
        // A null event checks the virtual keyboard (device id -1); qwerty mode is on unless the
        // keyboard type is 1, KeyCharacterMap.NUMERIC, so a full keyboard matches shortcuts by
        // their alphabetic keys.
        ensureMenu.setQwertyMode(KeyCharacterMap.load(keyEvent != null ? keyEvent.getDeviceId() : -1).getKeyboardType() != 1);
        return ensureMenu.performShortcut(i, keyEvent, 0);
    }

    @Override
    public final boolean onMenuKeyEvent(KeyEvent keyEvent) {
        // Action 1 is KeyEvent.ACTION_UP: only the key release triggers decorToolbar.o(), but down
        // events are consumed too, since true is returned either way.
        if (keyEvent.getAction() != 1) {
            return true;
        }
        this.decorToolbar.o();
        return true;
    }

    @Override
    public final void j() {
        // Drops a refresh posted by d() that has not run yet.
        this.decorToolbar.h().removeCallbacks(this.menuRefresher);
    }

    @Override
    public final void d(boolean z) {
        // Only a change of the flag is recorded; setting the same value twice does nothing.
        if (z != this.megaMode) {
            this.megaMode = z;
            int size = this.tabListeners.size();
            for (int i = 0; i < size; i++) {
                ActionBar.OnMenuVisibilityListener listener = this.tabListeners.get(i);
            }
        }
    }

    /**
     * Installs the presenter and menu-builder callbacks on decorToolbar on the first call only,
     * then returns decorToolbar.g() every time; menuRefresher and onKeyShortcut both get the menu
     * here.
     */
    final Menu ensureMenu() {
        if (!this.menuPrepared) {
            this.decorToolbar.a(new RemoteActionCompatParcelizer(), new MenuCallback());
            this.menuPrepared = true;
        }
        return this.decorToolbar.g();
    }

    @Override
    public final void c(boolean z) {
    }

    @Override
    public final void e(boolean z) {
    }
}
