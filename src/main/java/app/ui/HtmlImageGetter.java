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


  public HtmlImageGetter(int type, Context context, Object owner)
  {
    this.type = type;
    this.owner = owner;
    this.context = context;

  }

  @Override
  public final Drawable getDrawable(String src)
  {
    switch (type)
    {
      case 0:
        int resId = 0;

        // Names other than these two leave resId at 0.
        switch (src)
        {
          case "logo_ao":
            resId = R.drawable.logo_ao;
            break;

          case "logo_abortho":
            resId = R.drawable.logo_abortho;
            break;
        }

        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Html needs bounds on the drawable, and a drawable starts with empty bounds, so it would
        // occupy no space without them.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;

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
