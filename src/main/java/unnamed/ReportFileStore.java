/*
 * Stores reports and events as UTF-8 files. saveReport and writeEvent write into a per-session
 * folder inside directories.sessionsDir. writeEvent names each file from an instance-wide counter,
 * then deletes the oldest event files of that session beyond the configured limit. loadEvents
 * reads back files from the priority, processing and finalized folders in the order listEventFiles
 * gives, deleting any that fail to read or parse. The instance methods report I/O failures through
 * ReportLog.onFailure instead of throwing them.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/** Persists reports and events as files. */
public final class ReportFileStore {

  static {
    new ReportSerializer();
  }

  public static final FilenameFilter eventFileFilter = new EventFileNameFilter();

  /**
   * Sorts by name in descending order; with zero-padded counters this puts higher event numbers
   * first, e.g. event0000000002 before event0000000001.
   */
  private static final Comparator<? super File> nameComparator = (file1, file2) ->
      file2.getName().compareTo(file1.getName());

  private static final String EVENT_FILE_NAME_PREFIX = "event";

  private static final int EVENT_COUNTER_WIDTH = 10; // String width of maximum positive int value

  /**
   * Shared by all writeEvent calls on this instance; getAndIncrement gives each call its own
   * number, starting at 0, even when calls run concurrently.
   */
  private final AtomicInteger counter = new AtomicInteger(0);
  public final SettingsSource settings;

  public final ReportDirectories directories;

  public final ReportErrorHandler errorHandler;

  /**
   * Unlike isEventFile, this also accepts open names ending in an underscore.
   */
  static boolean hasEventPrefix(String fileName) {
    return fileName.startsWith(EVENT_FILE_NAME_PREFIX);
  }

  public ReportFileStore(
      ReportDirectories directories,
      SettingsSource settings,
      ReportErrorHandler errorHandler) {
    this.directories = directories;
    this.settings = settings;
    this.errorHandler = errorHandler;
  }

  /**
   * Persists a report and the start time of its session.
   *
   * @param sessionEndEvent the report.
   */
  public final void saveReport(final Report sessionEndEvent) {
    final Report.Session readSession = sessionEndEvent.getSession();
    // Without a session there is no id to name the folder, so the failure is logged and nothing is
    // written.
    if (readSession == null) {
      ReportLog.onFailure();
      return;
    }

    final String sessionId = readSession.getId();

    try {
      final String reportJson = ReportSerializer.serialize(sessionEndEvent);
      final File reportFile = new File(ReportDirectories.prepareDirectory(
          new File(directories.sessionsDir, sessionId)), "report");
      writeTextFile(reportFile, reportJson);
      // Only reached if the report file was written, because an IOException there jumps to the
      // catch.
      final File startTimeFile = new File(ReportDirectories.prepareDirectory(
          new File(directories.sessionsDir, sessionId)), "start-time");
      final long startTime = readSession.getStartedAt();
      // The file itself is empty; startedAt is multiplied by 1000 because setLastModified takes
      // milliseconds.
      writeTextFileWithTime(startTimeFile, "", startTime);
    } catch (IOException e) {
      ReportLog.onFailure();
    }
  }

  /**
   * Persists an event and then trims the session's stored events to the configured limit.
   *
   * @param event the event.
   * @param sessionId the session ID.
   * @param eventIsOpen whether the event file name gets a trailing underscore.
   */
  public final void writeEvent(
      final Report.Session.Event event,
      final String sessionId,
      final boolean eventIsOpen) {
    final int maxEvents = settings.getSettings().limits.maxEvents;

    final String json = ReportSerializer.serializeEvent(event);
    // The number is consumed even if the write below fails, so event numbers can have gaps.
    final int eventNumber = counter.getAndIncrement();
    final String fileName = formatEventName(eventNumber, eventIsOpen);

    try {
      final File eventDir = new File(ReportDirectories.prepareDirectory(
          new File(directories.sessionsDir, sessionId)), fileName);
      writeTextFile(eventDir, json);
    } catch (IOException e) {
      ReportLog.onFailure();
    }

    // Trimming runs whether or not the write succeeded.
    trimEvents(sessionId, maxEvents);
  }

  /** Deletes files from device. */
  public static void deleteFiles(List<File> filesToRemove) {
    for (File report : filesToRemove) {
      report.delete();
    }
  }

  /** Loads all stored reports; files that cannot be read are deleted. */
  public final List<StoredReport> loadEvents() {
    // The result keeps the order of listEventFiles, minus any unreadable files.
    final List<File> eventList = listEventFiles();
    final List<StoredReport> events = new ArrayList<>();
    for (File eventFile : eventList) {
      try {
        final Report eventFromString =
            ReportSerializer.deserialize(readFile(eventFile));
        final String eventFilename = eventFile.getName();
        StoredReportFile e2 = new StoredReportFile(eventFromString, eventFilename, eventFile);
        events.add(e2);
      } catch (IOException e) {
        ReportLog.onFailure();
        eventFile.delete();
      }
    }
    return events;
  }

  public final List<File> listEventFiles() {
    final List<File> events = new ArrayList<>();

    events.addAll(ReportDirectories.toList(directories.priorityDir.listFiles()));
    events.addAll(ReportDirectories.toList(directories.processingDir.listFiles()));

    // Priority and processing files are merged and sorted together, highest name first.
    Collections.sort(events, nameComparator);

    final List<File> finalizedEventFiles =
        ReportDirectories.toList(directories.finalizedDir.listFiles());
    Collections.sort(finalizedEventFiles, nameComparator);
    // Finalized files are sorted on their own and appended, so they always come after the other
    // two folders regardless of name.
    events.addAll(finalizedEventFiles);

    return events;
  }

  // Length of the prefix plus the event counter
  private static final int EVENT_NAME_LENGTH = 15;

  /**
   * E.g. 42 with eventIsOpen gives event0000000042_; %010d pads to ten digits, so names sort in
   * numeric order.
   */
  private static String formatEventName(final int eventNumber, final boolean eventIsOpen) {
    return EVENT_FILE_NAME_PREFIX
        + String.format(Locale.US, "%0" + EVENT_COUNTER_WIDTH + "d", eventNumber)
        + (eventIsOpen ? "_" : "");
  }

  private int trimEvents(String sessionId, int maxEvents) {
    final List<File> eventFiles =
        ReportDirectories.toList(
            ReportDirectories.prepareDirectory(new File(directories.sessionsDir, sessionId))
                .listFiles(new SessionEventFileFilter()));
    // Sorts ascending on the first 15 characters, the prefix plus the counter, so an open file's
    // underscore does not affect order and the oldest event comes first.
    Collections.sort(eventFiles, (file1, file2)->{
      String substring = file1.getName().substring(0, EVENT_NAME_LENGTH);
      String substring1 = file2.getName().substring(0, EVENT_NAME_LENGTH);
      return substring.compareTo(substring1);
    });
    // Deletes from the front until at most maxEvents remain; e.g. 7 files and a limit of 5 delete
    // the two oldest and return 5.
    int remaining = eventFiles.size();
    for (File eventFile : eventFiles) {
      if (remaining <= maxEvents) {
        break;
      }
      ReportDirectories.removeFile(eventFile);
      remaining--;
    }
    return remaining;
  }

  private static final Charset charset = Charset.forName("UTF-8");

  /** Writes a string to a file. */
  public static void writeTextFile(final File file, final String text) throws IOException {
    try (final OutputStreamWriter writer =
        new OutputStreamWriter(new FileOutputStream(file), charset)) {
      writer.write(text);
    }
  }

  /** Writes a string to a file and sets the file's last modified time. */
  private static void writeTextFileWithTime(
      final File file, final String text, final long timestamp)
      throws IOException {
    try (final OutputStreamWriter writer =
        new OutputStreamWriter(new FileOutputStream(file), charset)) {
      writer.write(text);
      file.setLastModified(timestamp * 1000);
    }
  }

  /** Reads a file as UTF-8 text. */
  public static String readFile(final File file) throws IOException {
    // All bytes are collected before decoding, so a multi-byte UTF-8 character split across
    // 8192-byte reads still decodes correctly.
    final byte[] buffer = new byte[8192];
    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try (final FileInputStream fos = new FileInputStream(file)) {
      int read;
      while ((read = fos.read(buffer)) > 0) {
        baos.write(buffer, 0, read);
      }

      return new String(baos.toByteArray(), charset);
    }
  }

  /**
   * @return true if the file name starts with the event prefix and does not end with an
   *     underscore.
   */
  public static boolean isEventFile(final String fileName) {
    // E.g. event0000000003 gives true and event0000000003_ gives false.
    return fileName.startsWith(EVENT_FILE_NAME_PREFIX) && !fileName.endsWith("_");
  }
}
