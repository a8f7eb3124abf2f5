package com.pelrovan.notificationnotes

import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import androidx.core.app.JobIntentService
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/**
 * Robolectric's job scheduler keeps the jobs but drops their work; this one keeps the work too, so
 * that a test can run each enqueued JobIntentService's onHandleWork as the device would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class QueuedWork : ShadowJobScheduler.ShadowJobSchedulerImpl() {

	@Implementation
	override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
		queue += job.service.className to work.intent
		jobs[job.id] = job.service.className
		return super.enqueue(job, work)
	}

	companion object {
		val queue = mutableListOf<Pair<String, Intent>>()
		// The scheduler keeps one job per id: a later job with the same id replaces the earlier.
		val jobs = mutableMapOf<Int, String>()

		// Runs the work enqueued so far, in order; returns the services that ran.
		fun run(): List<String> {
			val ran = queue.map { it.first }
			jobs.clear()
			queue.toList().also { queue.clear() }.forEach { (name, intent) ->
				val service = Robolectric.buildService(Class.forName(name) as Class<JobIntentService>).create().get()
				JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
					.apply { isAccessible = true }.invoke(service, intent)
			}
			return ran
		}
	}
}
