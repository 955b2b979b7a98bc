/*
 * Finishes animations on an ActionBarController's container, with the branch chosen by kind. Kind
 * 0 leaves the container gone with its offsets cleared, ends any pending action mode, and asks the
 * overlay layout to reapply insets. Any other kind only drops the finished animation and requests
 * a new layout.
 */
package app.concurrent;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

import actionmode.ActionModeCallback;

import app.barcode.ViewAnimationListener;

import viewcompat.ViewCompatHelper;
import viewcompat.ViewInsetsCompat;

public final class ActionBarAnimationListener extends ViewAnimationListener
{
	public final int kind;
	public final ActionBarController owner;

	@Override
	public final void onAnimationEnd()
	{
		switch(this.kind)
		{
			case 0:
			{
				final ActionBarController actionBar = this.owner;

				// Offsets are cleared only when content animations are on and a content view
				// exists, and the container's offset is always cleared together with the content
				// view's.
				if(actionBar.contentAnimations)
				{
					final View view = actionBar.contentView;
					if(view != null)
					{
						view.setTranslationY(0);
						actionBar.container.setTranslationY(0);
					}
				}

				actionBar.container.setVisibility(View.GONE);
				actionBar.container.setTransitioning(false);
				actionBar.currentAnimation = null;

				final ActionModeCallback modeCallback = actionBar.modeCallback;
				// The callback is told the mode ended before both references are dropped, so it
				// still receives the mode that was active.
				if(modeCallback != null)
				{
					modeCallback.onDestroyActionMode(actionBar.actionMode);
					actionBar.actionMode = null;
					actionBar.modeCallback = null;
				}

				final ActionBarOverlayLayout actionBarOverlayLayout = actionBar.overlayLayout;
				if(actionBarOverlayLayout != null)
				{
					final WeakHashMap tags = ViewCompatHelper.tags;
					ViewInsetsCompat.requestApplyInsets(actionBarOverlayLayout);
				}

				return;
			}
			default:
			{
				final ActionBarController actionBar = owner;

				actionBar.currentAnimation = null;
				actionBar.container.requestLayout();

				return;
			}
		}
	}

	public ActionBarAnimationListener(final ActionBarController actionBar, final int kind)
	{
		super();
		this.kind = kind;
		this.owner = actionBar;
	}
}
