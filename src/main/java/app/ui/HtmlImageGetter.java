package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import androidx.core.content.ContextCompat;

import com.belnotec.bracemate.R;

/**
 * <p>Supplies drawables for images inside html text.</p>
 *
 * <p>Type 0 resolves logo names ('logo_...') to logo resources;
 * other types resolve icon names through the icon lookup.</p>
 */
public final class HtmlImageGetter implements Html.ImageGetter
{
  public final int type;
  public final Object owner;
  public final Context context;


  public HtmlImageGetter(int id, Context context, Object o)
  {
    type = id;
    owner = o;
    this.context = context;

  }

  @Override
  public final Drawable getDrawable(String src)
  {
    switch (type)
    {
      case 0:
        int resid = 0;

        // Names other than these two leave resid at 0.
        switch (src)
        {
          case "logo_ao":
            resid = R.drawable.logo_ao;
            break;

          case "logo_abortho":
            resid = R.drawable.logo_abortho;
            break;
        }

        Drawable d = ContextCompat.getDrawable(context, resid);
        // Html needs bounds on the drawable, and a drawable starts with empty bounds, so it would
        // occupy no space without them.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;

      default:
        // Create the shared icon lookup on first use
        if (IconCatalog.iconLookup == null)
        {
          IconCatalog.iconLookup = new IconLookup(IconCatalog.iconKeys, IconCatalog.iconIds);
        }
        return ContextCompat.getDrawable(context, IconCatalog.iconLookup.get(src, 0));
    }
  }


} // End HtmlImageGetter
