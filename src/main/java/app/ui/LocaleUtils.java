package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleUtils
{
  /**
   * Entries are read as pairs (language, fallback tag) in steps of two, so the length must stay
   * even: "sr" maps to "hr" and "bs" maps to "hr".
   */
  public static final String[] LANGUAGE_FALLBACKS = {"sr", "hr", "bs", "hr"};

  /**
   * Inserts language: tag to given position in list
   */
  public static LocaleList insertLocale(LocaleList localeList, int position, String tag)
  {
    int size = localeList.size();
    // The capacity is only a starting guess of about five characters plus a comma per tag; the
    // builder grows for longer tags.
    StringBuilder tags = new StringBuilder(size * 6);

    for (int i = 0; i < position; i++)
    {
      tags.append(localeList.get(i).toLanguageTag()).append(",");
    }
    tags.append(tag).append(",");

    for (int i = position; i < size; i++)
    {
      tags.append(localeList.get(i).toLanguageTag()).append(",");
    }
    return LocaleList.forLanguageTags(tags.toString());
  }


  /**
   * A null locale follows the system setting, adding at most one fallback language; a given locale
   * replaces the configured list outright.
   */
  public static void applyLocale(Context context, Locale locale)
  {
    // Update the Locale of the given context
    Resources resources = context.getResources();
    Configuration config = resources.getConfiguration();

    if (locale == null) // null == use system setting for locale
    {
      Configuration systemConfig = Resources.getSystem().getConfiguration();

      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
      {
        LocaleList localeList = systemConfig.getLocales();
        int listSize = localeList.size();
        // Only the first locale that needs a fallback gets one, inserted just before it at index
        // i, after which the loop stops. If none matches, the system list is used unchanged.
        for (int i = 0; i < listSize; i++)
        {
          String tag = null;
          locale = localeList.get(i);
          String language = locale.getLanguage();
          // check some special case sub-languages
          switch (language)
          {
            case "zh":
              switch(locale.getScript())
              {
                case "Hans":
                  tag = "zh-CN";
                  break;
                case "Hant":
                  tag = "zh";
                  break;
                case "":
                  // Guess from country as last resort
                  String country = locale.getCountry();
                  if (country.equals("CN") || country.equals("SG"))
                  {
                    // Simplified-Chinese countries get no extra tag; continue moves to the next
                    // locale in the list.
                    continue; // To next iteration of for over languages
                  }
                  tag = "zh"; // This is a Guess
                  break;
                default:
                  continue; // Other scripts: to next language
              }
              // This exits the outer switch so the tag is inserted; the inner breaks only left the
              // script switch.
              break;

            // Other languages which may use an alternative script
            default:
              for (int j = 0; j < LANGUAGE_FALLBACKS.length; j += 2)
              {
                if (language.equals(LANGUAGE_FALLBACKS[j]))
                {
                  tag = LANGUAGE_FALLBACKS[j + 1];
                  // This leaves only the table loop; tag stays null when the language has no
                  // entry.
                  break;
                }
              }
              if (tag == null)
              {
                continue; // No fallback: to next language
              }

          }
          localeList = insertLocale(localeList,i, tag);
          break;
        }
        config.setLocales(localeList);
      }
      else
      {
        locale = systemConfig.locale;
        String language = locale.getLanguage();
        // If English, select the appropriate country
        switch (language)
        {
          case "en":
            if (locale.getCountry().equals("US"))
            {
              // Existing US English
            }
            else
            {
              // This isn't US, but pick some country
              locale = new Locale("en", "GB");
            }
            break;
          case "zh":
            if (locale.getCountry().equals("SG"))
            {
              locale = new Locale("zh", "CN");
            }
            break;

          // Map other languages to their fallback language
          default:
            for (int i = 0; i < LANGUAGE_FALLBACKS.length; i += 2)
            {
              if (language.equals(LANGUAGE_FALLBACKS[i]))
              {
                // The fallback locale carries only a language, so the system country is dropped.
                locale = new Locale(LANGUAGE_FALLBACKS[i+1]);
                break;
              }
            }

        }
        config.locale = locale;
      }
    }
    else // Locale is given
    {
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
      {
        config.setLocales( new LocaleList(locale));
      }
      else
      {
        config.locale = locale;
      }
    }
    // This applies to this context's resources only.
    resources.updateConfiguration(config, resources.getDisplayMetrics());
  }


  /**
   * Apply locale by a language: tag text. Empty tag means use Locale in system setting.
   */
  public static void applyLocaleTag(Context context, String tag)
  {
    if (tag == null || tag.length() <= 0)
    {
      applyLocale(context, null); // null: means use system-setting for locale
    }
    else
    {
      // Split a tag like "cs-CZ" into language and country, to create Locale object
      if (tag.length() == 2)
      {
        applyLocale(context, new Locale(tag));
      }
      else if (tag.length() > 3)
      {
        // take first 2 chars before dash
        String language = tag.substring(0, 2);
        // take everything after the dash
        String country = tag.substring(3);
        applyLocale(context, new Locale(language, country));
      }
    }
  }

}
