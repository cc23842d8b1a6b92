/*
 * Builds a CommonPlainView for every element it is asked to render, whatever its kind.
 */
package com.calvevik.apps.tools.editor;

import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

public class CommonViewFactory implements ViewFactory
  {
    @Override
    public View create(Element elem)
      {
        return new CommonPlainView(elem);
      }
    }
