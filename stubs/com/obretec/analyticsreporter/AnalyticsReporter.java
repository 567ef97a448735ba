// Stand-in for the analytics reporting library, which is not to be had here. It sends nothing
// anywhere: it writes each report as one line to standard error.
package com.obretec.analyticsreporter;

public class AnalyticsReporter implements Runnable
{
    private final String applicationName;
    private final String version;
    private final String event;

    public AnalyticsReporter (String applicationName, String version, String event)
    {
        this.applicationName = applicationName;
        this.version = version;
        this.event = event;
    }

    public void run()
    {
        System.err.println (applicationName + " " + version + ": " + event);
    }
}
