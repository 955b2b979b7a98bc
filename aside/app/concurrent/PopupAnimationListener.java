/*
 * Handles the start and end of a fade on an action mode view, with kind choosing the owner's type:
 * 0 a PopupShowRunnable, 1 an ActivityDelegate, any other value a NavigationClickHandler. Kinds 0
 * and 1 finish a fade in by setting the view fully opaque and dropping the animation. The other
 * kind finishes a fade out by hiding and resetting the view, dismissing its popup or refreshing
 * the parent's insets, and refreshing the sub-decor's insets.
 */
package app.concurrent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

import app.barcode.ViewAnimationListener;

import viewcompat.ViewCompatHelper;
import viewcompat.ViewInsetsCompat;

public final class PopupAnimationListener extends ViewAnimationListener
{
	public final int kind;
	/**
	 * Cast according to kind; a mismatched pair throws ClassCastException when a callback runs.
	 */
	public final Object owner;

	@Override
	public final void onAnimationEnd()
	{
		switch(this.kind)
		{
			case 0:
			{
				final PopupShowRunnable runnable = (PopupShowRunnable)this.owner;

				runnable.owner.actionModeView.setAlpha(1);
				// The listener is detached before the reference is cleared, so the finished
				// animator keeps no callback into the owner.
				runnable.owner.fadeAnimation.setListener(null);
				runnable.owner.fadeAnimation = null;

				return;
			}
			case 1:
			{
				final ActivityDelegate delegate = (ActivityDelegate)this.owner;

				delegate.actionModeView.setAlpha(1);
				delegate.fadeAnimation.setListener(null);
				delegate.fadeAnimation = null;

				return;
			}
			default:
			{
				final NavigationClickHandler navigationClickHandler = (NavigationClickHandler)this.owner;

				navigationClickHandler.delegate.actionModeView.setVisibility(View.GONE);

				final PopupWindow popupWindow = navigationClickHandler.delegate.actionModePopup;
				if(popupWindow != null)
				{
					popupWindow.dismiss();
				}
				else if(navigationClickHandler.delegate.actionModeView.getParent() instanceof View)
				{
					final View parent = (View)navigationClickHandler.delegate.actionModeView.getParent();
					final WeakHashMap tags = ViewCompatHelper.tags;
					ViewInsetsCompat.requestApplyInsets(parent);
				}

				navigationClickHandler.delegate.actionModeView.reset();

				navigationClickHandler.delegate.fadeAnimation.setListener(null);
				navigationClickHandler.delegate.fadeAnimation = null;

				final ViewGroup viewGroup = navigationClickHandler.delegate.subDecor;

				final WeakHashMap tags = ViewCompatHelper.tags;
				ViewInsetsCompat.requestApplyInsets(viewGroup);

				return;
			}
		}
	}

	@Override
	public final void onAnimationStart()
	{
		switch(this.kind)
		{
			case 0:
			{
				((PopupShowRunnable)this.owner).owner.actionModeView.setVisibility(View.VISIBLE);

				return;
			}
			case 1:
			{
				final ActivityDelegate delegate = (ActivityDelegate)this.owner;

				delegate.actionModeView.setVisibility(View.VISIBLE);

				if(delegate.actionModeView.getParent() instanceof View)
				{
					final View parent = (View)delegate.actionModeView.getParent();
					final WeakHashMap tags = ViewCompatHelper.tags;
					ViewInsetsCompat.requestApplyInsets(parent);
				}

				return;
			}
			// Other kinds do nothing when the fade starts.
			default:
			{
				return;
			}
		}
	}

	public PopupAnimationListener(final int kind, final Object owner)
	{
		super();
		this.kind = kind;
		this.owner = owner;
	}
}
