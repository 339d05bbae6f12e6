/*
 * Turns a click on any view into ButtonHandler.handlePrimaryClick for the handler given at
 * construction; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import ui.ButtonHandler;

public final class ClickDelegateA implements View.OnClickListener
{
    private ButtonHandler owner;

    public ClickDelegateA(final ButtonHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        ButtonHandler.handlePrimaryClick(this.owner);
    }
}
