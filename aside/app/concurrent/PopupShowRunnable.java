/*
 * Runs deferred work for an ActivityDelegate, chosen by kind. Kind 0 handles the panel
 * invalidations collected in the delegate's invalidateFeatures bits and resets them. Any other
 * kind shows the action mode popup and fades its view in, or shows it at once when no laid-out
 * sub-decor exists.
 */
package app.concurrent;

import android.view.View;
import android.view.ViewGroup;

import viewcompat.ViewAnimator;
import viewcompat.ViewCompatHelper;
import viewcompat.ViewLayoutCompat;

import java.util.WeakHashMap;

public final class PopupShowRunnable implements Runnable
{
	public final int kind;
	public final ActivityDelegate owner;

	public PopupShowRunnable(final ActivityDelegate owner, final int kind)
	{
		super();
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		switch(this.kind)
		{
			case 0:
			{
				// Bit 1 invalidates panel 0 and bit 0x1000 panel 108; any other set bits are
				// dropped when the mask is cleared below.
				int featureBit = 1 & this.owner.invalidateFeatures;
				if(featureBit != 0)
				{
					this.owner.invalidatePanel(0);
				}

				featureBit = 0x1000 & this.owner.invalidateFeatures;
				if(featureBit != 0)
				{
					this.owner.invalidatePanel(108);
				}

				// Both fields are reset after the panels are handled, so bits set during those
				// calls are cleared as well.
				this.owner.invalidatePosted = false;
				this.owner.invalidateFeatures = 0;

				return;
			}
			default:
			{
				this.owner.actionModePopup.showAtLocation(this.owner.actionModeView, 55, 0, 0);

				final ViewAnimator current = this.owner.fadeAnimation;
				if(current != null)
				{
					current.cancel();
				}

				// The fade runs only when the sub-decor is installed, non-null and laid out.
				boolean shouldAnimate = this.owner.subDecorInstalled;
				if(shouldAnimate)
				{
					final ViewGroup viewGroup = this.owner.subDecor;

					if(viewGroup != null)
					{
						final WeakHashMap tags = ViewCompatHelper.tags;

						final boolean laidOut = ViewLayoutCompat.isLaidOut(viewGroup);

						if(laidOut)
						{
							shouldAnimate = true;
						}
						else
						{
							shouldAnimate = false;
						}
					}
					else
					{
						shouldAnimate = false;
					}
				}

				if(shouldAnimate)
				{
					this.owner.actionModeView.setAlpha(0);

					final ViewAnimator fade = ViewCompatHelper.animate(this.owner.actionModeView);
					fade.alpha(1);
					this.owner.fadeAnimation = fade;
					fade.setListener(new PopupAnimationListener(0, this));
				}
				else
				{
					this.owner.actionModeView.setAlpha(1);
					this.owner.actionModeView.setVisibility(View.VISIBLE);
				}

				return;
			}
		}
	}
}
