package timeutil;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Entry point through which views that are not injected get the app's shared formatters.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AppComponent {

    DateFormatter getDateFormatter();

    DateFormatter dateFormatter();
}
