/*
 * Turns a click on any view into ButtonHandler.handleSecondaryClick for the handler given at
 * construction; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import ui.ButtonHandler;

public final class ClickDelegateB implements View.OnClickListener
{
    private ButtonHandler owner;

    public ClickDelegateB(final ButtonHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        ButtonHandler.handleSecondaryClick(this.owner);
    }
}
