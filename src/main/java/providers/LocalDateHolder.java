package providers;

import org.joda.time.LocalDate;

public interface LocalDateHolder {
    LocalDate getDate();

    void setDate(LocalDate localDate);
}
