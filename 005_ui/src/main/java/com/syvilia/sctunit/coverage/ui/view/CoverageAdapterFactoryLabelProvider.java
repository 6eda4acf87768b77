/*
 * Gives tree rows their text and icon by first unwrapping a Context to its element; test classes
 * show their own name and the SCTUNIT image, while everything else is delegated to the EMF
 * adapter-factory label provider.
 */
package com.syvilia.sctunit.coverage.ui.view;

import com.syvilia.sctunit.coverage.CoverageCalculator;
import com.syvilia.sctunit.coverage.ui.CoverageImages;
import com.syvilia.sctunit.sCTUnit.SCTUnitClass;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.graphics.Image;

@SuppressWarnings("all")
public class CoverageAdapterFactoryLabelProvider extends AdapterFactoryLabelProvider {
  public CoverageAdapterFactoryLabelProvider(final AdapterFactory adapterFactory) {
    super(adapterFactory);
  }
  
  @Override
  public String getText(final Object object) {
    Object o = object;
    // Unwrapping first lets the EMF provider resolve text for the model object rather than for its
    // wrapper.
    if ((o instanceof CoverageCalculator.Context)) {
      o = ((CoverageCalculator.Context) o).getElement();
    }
    if ((o instanceof SCTUnitClass)) {
      return ((SCTUnitClass)o).getName();
    }
    return super.getText(o);
  }
  
  @Override
  public Image getImage(final Object object) {
    Object o = object;
    if ((o instanceof CoverageCalculator.Context)) {
      o = ((CoverageCalculator.Context) o).getElement();
    }
    if ((o instanceof SCTUnitClass)) {
      return CoverageImages.SCTUNIT.image();
    }
    return super.getImage(o);
  }
}
