/*
 * Loads news for a keyword, reads the news push setting and changes it, and publishes each outcome
 * through LiveData for the screen to observe. The two ON_CREATE methods run when this view model
 * is registered as an observer of a lifecycle, while setNewsPushState is called directly. Each
 * request runs in viewModelScope between startLoading and finishLoading, and is sent only when
 * checkUid returns a non-empty string.
 */
package com.ixtator.kaohsiungVehicle.business.news

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.ixtator.kaohsiungVehicle.RECEIVE_DATA
import com.ixtator.kaohsiungVehicle.model.data.NewsData
import com.ixtator.kaohsiungVehicle.net.ApiLauncher
import com.ixtator.kaohsiungVehicle.template.base.BaseViewModel
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil
import com.ixtator.kaohsiungVehicle.template.tools.log
import kotlinx.coroutines.launch

const val PUSH_STATE = "0"
const val NOT_PUSH_STATE = "1"

class NewsViewModel : BaseViewModel() {

    /**
     * Receives only news that passes filterResult and holds at least one item, so an empty list
     * posts nothing.
     */
    val newsLiveData = MutableLiveData<NewsData>()
    val newPushStateLiveData = MutableLiveData<String>()
    val setPushStateLiveData = MutableLiveData<Boolean>()


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getNews(source: LifecycleOwner){
        // Any lifecycle owner other than NewsActivity yields a null keyword, so no request is
        // made.
        val keyWord = if (source is NewsActivity) source.keyWord else null
        if (keyWord != null) {
            viewModelScope.launch {
                startLoading()
                if (checkUid().isNotEmpty()){
                    ApiLauncher.getNews(keyWord, { autoError(it) }, { news ->
                        if (filterResult(news)){
                            if (news.dataList.isNotEmpty()) newsLiveData.postValue(news)
                        }
                    })
                }
                finishLoading()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun getNewsPushState(){
        viewModelScope.launch {
            startLoading()
            if (checkUid().isNotEmpty()){
                ApiLauncher.getNewPush({ autoError(it) }, { result ->
                    newPushStateLiveData.postValue(result.data)
                })
            }
            finishLoading()
        }
    }

    fun setNewsPushState(checked: Boolean) {
        log(checked.toString())
        viewModelScope.launch {
            startLoading()
            if (checkUid().isNotEmpty()){
                // The error callback posts false as well as passing the error to autoError, so
                // observers also see failed requests.
                ApiLauncher.setNewPush(checked, { setPushStateLiveData.postValue(false); autoError(it) }, { result ->
                    if (result.status == "OK"){
                        setPushStateLiveData.postValue(true)
                        // Stores the boolean as the text "true" or "false", and only after the
                        // server reports status "OK".
                        SharePreferenceUtil.storeString(RECEIVE_DATA, checked.toString())
                        log(checked.toString())
                    }else {
                        setPushStateLiveData.postValue(false)
                        autoError(result.msg)
                    }
                })
            }
            finishLoading()
        }
    }
}
