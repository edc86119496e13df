// Stand-in for the PersianDateUltimate library: today's date in the Persian calendar.
package ir.anamsoftware.persiandateultimate;

import android.icu.text.SimpleDateFormat;
import android.icu.util.ULocale;

import java.util.Date;

public class ManamPDUltimate {
    /** For example "سه‌شنبه ۲۵ آذر ۱۴۰۵". */
    public String getPersianLongDate() {
        return new SimpleDateFormat("EEEE d MMMM y", new ULocale("fa_IR@calendar=persian")).format(new Date());
    }
}
