/*
 * Lets the user pick songs from a list of ids passed in the launching intent, then hands the
 * chosen MP3 128 kbps streams to DownloadService. initView fills the list off the main thread:
 * each id is resolved to stream data, then to file details, and the matching entries are added to
 * the adapter on the main thread. The download button asks for storage permission. When it is
 * granted, the ad flags from RemoteConfig decide whether a rewarded ad or a dialog runs before
 * performDownload. The downloading flag lets performDownload run only once, so repeated ad
 * callbacks start a single service request.
 */
package com.lorrelix.mus.bbb.aaa_screen_ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import app.ads.BannerAds
import app.ads.RewardApplovinManager
import app.data.StreamData
import app.media.ToastHelper
import app.stream.AllStreamExtractor
import app.ui.items.SongDownloadAdapter
import com.lorrelix.mus.bbb.R
import com.lorrelix.mus.bbb.a_download.DownloadService
import com.lorrelix.mus.bbb.base.BaseActivity
import app.binding.ActivityDownloadSongBinding
import config.AppPreferences
import config.RemoteConfig
import download.DownloadItem
import kotlinx.coroutines.delay
import model.SongItem
import format.StreamTag
import admob.AdsManager
import utils.linearLayoutManager
import utils.launchIo
import utils.launchMain
import utils.onClick
import utils.openAppSettings

class DownloadSongActivity : BaseActivity<ActivityDownloadSongBinding>(ActivityDownloadSongBinding::inflate) {
	/**
	 * Set on the first performDownload call and not cleared here, so every later call returns at
	 * once.
	 */
	private var downloading = false
	private val adapter = SongDownloadAdapter()
	/**
	 * Filled in performDownload and passed whole to DownloadService.start.
	 */
	private val downloadItems = ArrayList<DownloadItem>()
	private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
		if (granted) {
			// With AdMob enabled, premiumStatus true goes through checkDownloadAccess and any
			// other value downloads at once. The AppLovin block below can also run, and the
			// downloading flag turns a second call into a no-op.
			if (RemoteConfig.getInstance().canShowAdmobAd) {
				if (AdsManager.instance.premiumStatus == true) checkDownloadAccess() else performDownload()
			}
			if (RemoteConfig.getInstance().canShowApplovinAd) {
				RewardApplovinManager.instance.showAd(this) {
					performDownload()
				}
			}
			// With neither ad network enabled there is no ad to show first.
			if (!RemoteConfig.getInstance().canShowAdmobAd && !RemoteConfig.getInstance().canShowApplovinAd) {
				performDownload()
			}
		} else {
			// Permission permanently denied: the user can only grant it from the system settings
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission))
				openAppSettings()
		}
	}

	override fun initView() {
		setToolbarTitle(getString(R.string.download))
		loadRewardedAd()
		BannerAds.getInstance().loadBanner(this, binding.bannerAdContainer)
		showTopBar()

		// Only DOWNLOAD_REQUEST_CODE loads ids; the 1000 default or any other value leaves the
		// list empty. setupViews runs first so the adapter is attached before items arrive.
		intent.getIntExtra(ACTION_EXTRA_KEY, 1000).let { action ->
			showLoading()
			setupViews()
			when (action) {
				DOWNLOAD_REQUEST_CODE -> {
					downloadIdList()
				}
			}
		}
	}

	private fun downloadIdList() {
		launchIo {
			val streamDataList = ArrayList<StreamData>()
			// A missing extra gives an empty list, and ids whose extractor lookup returns null are
			// dropped.
			val idList = intent.getStringArrayListExtra(ID_LIST_KEY) ?: ArrayList<String>()
			for (tubeId in idList) {
				AllStreamExtractor.getInstance().getStreamDataById(this@DownloadSongActivity, tubeId)?.let {
					streamDataList.add(it)
				}
			}
			getDownloadDetails(streamDataList)
		}
	}

	private fun performDownload() {
		if (downloading) return
		downloading = true
		showLoading()
		launchIo {
			adapter.getSelectedSongs().forEach {
				// Each item gets a fresh id from View.generateViewId, and every selected song is
				// fixed to STREAM_MP3_128 with its size string.
				downloadItems.add(DownloadItem(View.generateViewId(), it.tubeId, StreamTag.STREAM_MP3_128, it.contentSizeStringMB))
			}
			delay(500)
			// The service start and the dialog run on the main thread; confirming the dialog
			// finishes the activity.
			launchMain {
				hideLoading()
				DownloadService.start(this@DownloadSongActivity, downloadItems)
				showActionDialog(getString(R.string.notice), getString(R.string.see_download_progress_in_notification_bar), {
					finish()
				})
			}
		}
	}

	private fun requestStoragePermission() {
		permissionLauncher.launch(storagePermission)
	}

	private fun setupViews() {
		binding.downloadDetailsListView.apply {
			adapter = this@DownloadSongActivity.adapter
			layoutManager = linearLayoutManager()
		}
		adapter.selectionCallback = {
			updateDownloadButton()
		}
		binding.checkAllButton.onClick {
			adapter.toggleSelectAll()
		}
		binding.downloadButton.onClick {
			// With nothing selected only a toast shows, and no permission is requested.
			if (adapter.selectedCount == 0) {
				ToastHelper.showToast(getString(R.string.please_select_song_to_download))
			} else {
				requestStoragePermission()
			}
		}
	}

	private fun showReviewDialog() {
		showActionDialog(getString(R.string.notice), getString(R.string.please_write_review_to_active_this_feature), {
			performRate {
				performDownload()
			}
		}, {}, false)
	}

	private fun showWatchVideoDialog() {
		showActionDialog(getString(R.string.watch_video), getString(R.string.watch_a_video_to_active_this_feature), {
			AdsManager.instance.showRewardedAd(this) {
				// The show time is saved before the download starts.
				AppPreferences.getInstance()?.saveRewardAdShowTime()
				performDownload()
			}
		}, {}, false)
	}

	private fun updateDownloadButton() {
		// For example, three selected songs give the download label followed by "(3)".
		binding.downloadButton.text = "${getString(R.string.download)} (${adapter.selectedCount})"
	}

	private suspend fun getDownloadDetails(songList: ArrayList<StreamData>) {
		val list = ArrayList<SongItem>()
		for (streamData in songList) {
			// Stream data that is not an HTTP path is skipped, and a song whose file details have
			// no MP3 128 entry adds nothing to the list.
			if (!streamData.isHttpPath) continue
			val fileDetailsList = AllStreamExtractor.getInstance().getMateFileDetailsData(this@DownloadSongActivity, streamData.tubeId)
			// Only the MP3 128 kbps stream is offered for download
			for (fileDetailsData in fileDetailsList) {
				if (fileDetailsData.streamTagString == StreamTag.STREAM_MP3_128.toString()) {
					list.add(SongItem(streamData.name, fileDetailsData))
					break
				}
			}
		}
		// Adapter changes and hideLoading run on the main thread, after every lookup has finished.
		launchMain {
			for (item in list) {
				adapter.addItem(item)
			}
			hideLoading()
		}
	}

	private fun loadRewardedAd() {
		RewardApplovinManager.instance.loadAd(this) {}
	}

	private fun checkDownloadAccess() {
		showLoading()
		// The first callback hides loading and offers the watch-video dialog. The second shows an
		// AppLovin rewarded ad and starts the download when that ad's callback runs.
		AdsManager.instance.loadRewardedAd(this, {
			hideLoading()
			showWatchVideoDialog()
		}) {
			RewardApplovinManager.instance.showAd(this) {
				hideLoading()
				performDownload()
			}
		}
	}

	companion object {
		private const val DOWNLOAD_REQUEST_CODE = 1002
		private const val ID_LIST_KEY = "download.in.id.list.key"
		private const val ACTION_EXTRA_KEY = "donwload.actions"
		/**
		 * The id list travels in the intent and is read back in downloadIdList.
		 */
		fun start(context: Context, tubeIdList: ArrayList<String>) {
			val intent = Intent(context, DownloadSongActivity::class.java)
			// The action code makes initView call downloadIdList.
			intent.putExtra(ACTION_EXTRA_KEY, DOWNLOAD_REQUEST_CODE)
			intent.putStringArrayListExtra(ID_LIST_KEY, tubeIdList)
			context.startActivity(intent)
		}
	}
}
