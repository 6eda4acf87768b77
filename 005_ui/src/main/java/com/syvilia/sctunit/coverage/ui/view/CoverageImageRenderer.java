/*
 * Draws and caches 100 by 20 pixel bar images showing a coverage fraction. render looks the image
 * up in the plugin's image registry under a key built from a prefix and the float value, and on a
 * miss it draws one with renderInternal and stores it. Each distinct float value is therefore
 * drawn once and then held by the registry.
 */
package com.syvilia.sctunit.coverage.ui.view;

import com.syvilia.sctunit.coverage.ui.CoverageActivator;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

@SuppressWarnings("all")
public class CoverageImageRenderer {
  private static final String KEY_PREFIX = "scov_";
  
  private static final Color WHITE = new Color(null, 255, 255, 255);
  
  public static Image render(final float percentage) {
    Image _xblockexpression = null;
    {
      final ImageRegistry registry = CoverageActivator.getDefault().getImageRegistry();
      // The key is the prefix plus the float's string form, e.g. 0.5 gives "scov_0.5"; nearby
      // values such as 0.5 and 0.50001 get separate images.
      Image img = registry.get((CoverageImageRenderer.KEY_PREFIX + Float.valueOf(percentage)));
      boolean _equals = (img == null);
      if (_equals) {
        Image _renderInternal = CoverageImageRenderer.renderInternal(percentage);
        img = _renderInternal;
        registry.put((CoverageImageRenderer.KEY_PREFIX + Float.valueOf(percentage)), img);
      }
      // The image is read back from the registry after the put, so the caller receives the
      // registry-held instance.
      _xblockexpression = registry.get((CoverageImageRenderer.KEY_PREFIX + Float.valueOf(percentage)));
    }
    return _xblockexpression;
  }
  
  protected static Image renderInternal(final float percentage) {
    Image _xblockexpression = null;
    {
      // The 100-pixel width lets one pixel stand for one percent.
      final Image percImage = new Image(Display.getDefault(), 100, 20);
      final GC gc = new GC(percImage);
      gc.setBackground(CoverageResultView.RED);
      gc.setForeground(CoverageImageRenderer.WHITE);
      // percentage is a fraction from 0 to 1; for 0.75 the int cast gives 75, so the left 25
      // pixels show the uncovered part and the right 75 pixels are green.
      final int unfilledWidth = (100 - ((int) (percentage * 100)));
      // With vertical true the gradient runs from the white foreground at the top to the red
      // background at the bottom.
      gc.fillGradientRectangle(0, 0, unfilledWidth, 20, true);
      gc.setBackground(CoverageResultView.GREEN);
      // The green part starts where the red one ends and keeps the same white-to-colour vertical
      // gradient.
      gc.fillGradientRectangle(unfilledWidth, 0, (100 - unfilledWidth), 20, true);
      // Only the drawing context is disposed; the image itself is returned and kept.
      gc.dispose();
      _xblockexpression = percImage;
    }
    return _xblockexpression;
  }
}
