// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.io.IOException;
import java.io.StringWriter;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Scheduled report jobs, run one after another in the background, and the content server they
 * deliver their output to. A job has one instance with one output, delivered as one content item
 * whose id the delivery parameters carry (d_wccd_contentid).
 */
public class ScheduledJobs {

	public static final String RUNNING = "Running";
	public static final String SUCCESS = "Success";
	public static final String FAILED = "Failed";

	/**
	 * A content server item.
	 */
	public static class Content {
		public final String id;
		public final String title;
		public final String author;
		public final String fileName;
		public final byte[] data;

		Content(String id, String title, String author, String fileName, byte[] data) {
			this.id = id;
			this.title = title;
			this.author = author;
			this.fileName = fileName;
			this.data = data;
		}
	}

	/**
	 * A submitted job; instance and output ids are the job id's own numbering space.
	 */
	public static class Job {
		public final long id;
		public final long instanceId;
		public final long outputId;
		public final String user;
		public volatile String status = RUNNING;
		public volatile String message;
		public volatile Properties delivery;

		Job(long id, long instanceId, long outputId, String user) {
			this.id = id;
			this.instanceId = instanceId;
			this.outputId = outputId;
			this.user = user;
		}
	}

	/**
	 * What a job runs: its report output.
	 */
	public interface Output {
		byte[] produce() throws StandInFault;
	}

	private final AtomicLong ids = new AtomicLong(1000);
	private final AtomicLong contentIds = new AtomicLong(1);
	private final Map<Long, Job> jobs = new ConcurrentHashMap<Long, Job>();
	private final Map<String, Content> contents = new ConcurrentHashMap<String, Content>();
	private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "stand-in scheduler");
		thread.setDaemon(true);
		return thread;
	});

	/**
	 * Submits a job whose output goes to the content server under the title, with the author.
	 */
	public Job submit(String user, String title, String author, String fileExtension, Output output) {
		long id = ids.addAndGet(3);
		Job job = new Job(id, id + 1, id + 2, user);
		jobs.put(id, job);
		executor.execute(() -> {
			try {
				byte[] data = output.produce();
				String contentId = "UCMFA" + String.format("%08d", contentIds.getAndIncrement());
				contents.put(contentId, new Content(contentId, title, author, title + "." + fileExtension, data));
				Properties delivery = new Properties();
				delivery.setProperty("d_wccd_contentid", contentId);
				delivery.setProperty("d_wccd_title", title == null ? "" : title);
				delivery.setProperty("d_wccd_author", author == null ? "" : author);
				job.delivery = delivery;
				job.status = SUCCESS;
			} catch (StandInFault | RuntimeException e) {
				job.message = e.getMessage();
				job.status = FAILED;
			}
		});
		return job;
	}

	/**
	 * The user's job with this id (job, instance or output id as asked).
	 */
	public Job find(String user, String id, int idKind) throws StandInFault {
		try {
			long value = Long.parseLong(id.trim()) - idKind;
			Job job = jobs.get(value);
			if (job != null && job.user.equalsIgnoreCase(user)) {
				return job;
			}
		} catch (NumberFormatException | NullPointerException e) {
			// reported below
		}
		throw StandInFault.invalidParameters("No job, instance or output " + id + " of user " + user);
	}

	public static final int JOB_ID = 0;
	public static final int INSTANCE_ID = 1;
	public static final int OUTPUT_ID = 2;

	public Content content(String id) {
		return id == null ? null : contents.get(id);
	}

	static byte[] deliveryParameters(Properties delivery) {
		try {
			StringWriter writer = new StringWriter();
			delivery.store(writer, null);
			return writer.toString().getBytes(StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void close() {
		executor.shutdownNow();
	}
}
