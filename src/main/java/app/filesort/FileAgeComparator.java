package app.filesort;

import java.io.File;
import java.util.Comparator;

// Orders files by their last modified time, most recently modified first
class FileAgeComparator implements Comparator
{
  FileAgeComparator()
  {
  }

  @Override public int compare(Object o1, Object o2) {
    long diff = ((File) o1).lastModified()- ((File) o2).lastModified();
    // Uses the sign of the difference instead of casting the long difference to int, which could
    // truncate.
    return diff > 0 ? -1 : (diff == 0 ? 0 : 1);
  }
}
