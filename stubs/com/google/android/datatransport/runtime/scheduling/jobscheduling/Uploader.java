// Stands in for the datatransport uploader handed to the Dispatcher.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class Uploader {
}
