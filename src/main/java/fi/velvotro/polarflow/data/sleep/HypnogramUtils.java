package fi.velvotro.polarflow.data.sleep;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Splits a date range into request URLs that each cover at most maxCustomerDaysPerList days.
 */
class HypnogramUtils
{
    /**
     * Gets list of URLs for fetching Hypnograms. At maximum @maxCustomerDaysPerList days are
     * requested with one URL request. Thus list created might have over one URL when
     * days difference is large.
     *
     * @param startDate start day for Hypnogram(s)
     * @param endDate end day for Hypnogram(s)
     * @param maxCustomerDaysPerList maximum number of days to request using one URL
     * @param urlInStringFormatForSprintf URL String that will be modified with days
     * @return List of URLs for Hypnogram fetch
     */
    static List<String> getHypnogramUrlListFromTimeFrame(LocalDate startDate, LocalDate endDate, int maxCustomerDaysPerList, String urlInStringFormatForSprintf)
    {
        final ArrayList<String> requestedUrlList = new ArrayList<>();
        final LocalDate dataEndDate = endDate;

        // The range is inclusive, so daysBetween + 1. For example, Jan 1 to Feb 9 is 40 days.
        int daysInTimeFrame = Days.daysBetween(startDate, endDate).getDays() + 1;
        while (startDate != null)
        {
            final LocalDate currentEndDate;

            // With max 31 and 40 days, the first URL covers Jan 1 to Jan 31. Then 9 days remain,
            // and the second URL covers Feb 1 to Feb 9.
            if (daysInTimeFrame < maxCustomerDaysPerList)
            {
                // Less than days to fetch
                // E.g. 5 days to fetch
                // daysInTimeFrame = 5
                currentEndDate = startDate.plusDays(daysInTimeFrame - 1);
            }
            else
            {
                currentEndDate = startDate.plusDays(maxCustomerDaysPerList - 1);
            }

            // The format string must have two %s placeholders, filled with the from and to dates
            // as yyyy-MM-dd.
            requestedUrlList.add(String.format(urlInStringFormatForSprintf,
                    startDate.toString(ISODateTimeFormat.date().withZoneUTC()),
                    currentEndDate.toString(ISODateTimeFormat.date().withZoneUTC())
            ));

            // Prepare next from date after the current urlEndDate
            // Subtract fromDate and toDate for total days
            daysInTimeFrame = daysInTimeFrame - (Days.daysBetween(startDate, currentEndDate).getDays() + 1);

            // Do we still have dates to fetch?
            if (currentEndDate.isBefore(dataEndDate))
            {
                // Yes
                startDate = currentEndDate.plusDays(1);
            }
            else
            {
                startDate = null;
            }
        }
        return requestedUrlList;
    }
}
