/*
 * Shows a searchable news list and a switch that turns news push on or off. Each news result from
 * the view model is built into a list adapter, along with the index of the entry whose id came in
 * the launch intent. When the user flips the switch, the view model is asked to change the push
 * state, and a failed change flips the switch back. Any switch change made from code is wrapped in
 * resetFlag so it sends no request.
 */
package com.ixtator.kaohsiungVehicle.business.news

import androidx.activity.viewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixtator.kaohsiungVehicle.R
import com.ixtator.kaohsiungVehicle.RECEIVE_DATA
import com.ixtator.kaohsiungVehicle.model.data.NewsData
import com.ixtator.kaohsiungVehicle.model.data.NewsDataDetail
import com.ixtator.kaohsiungVehicle.template.base.BaseActivity
import com.ixtator.kaohsiungVehicle.template.base.BaseViewModel
import com.ixtator.kaohsiungVehicle.template.tools.EditTextFilter
import com.ixtator.kaohsiungVehicle.template.tools.SharePreferenceUtil
import com.ixtator.kaohsiungVehicle.template.tools.log
import com.ixtator.kaohsiungVehicle.template.widget.other.CustomSwitch
import pokercc.android.expandablerecyclerview.ExpandableRecyclerView

class NewsActivity : BaseActivity() {
    /**
     * These string forms of the push setting are stored under RECEIVE_DATA, and initView compares
     * the stored value with haveChecked.
     */
    private val cancelChecked = "false"
    private val haveChecked = "true"
    /**
     * Holds the last state passed to the switch listener, and resetSwitch inverts it.
     */
    private var pushChecked: Boolean = false
    // Set while the switch is changed from code so the listener does not send a request
    private var resetFlag: Boolean = false
    private var dataList: ArrayList<NewsDataDetail>? = null
    /**
     * Every assignment triggers a new news request, even one with the same text.
     */
    var keyWord: String = ""
        set(value) {
            field = value
            newsViewModel.getNews(this)
        }
    override fun getContentView(): Int {
        return R.layout.activity_news
    }

    override fun getActionBarView(): Int {
        return R.layout.layout_action_bar_search
    }

    private val newsViewModel : NewsViewModel by viewModels()
    override fun initViewModel() {
        super.initViewModel()
        newsViewModel.apply {

            newsLiveData.observe(this@NewsActivity){
                log(it.toString())
                refreshNesList(it)
            }
            newPushStateLiveData.observe(this@NewsActivity){
                resetFlag = true
                // Values other than PUSH_STATE and NOT_PUSH_STATE leave both the switch and the
                // stored preference unchanged.
                if(it == PUSH_STATE){
                    findViewById<CustomSwitch>(R.id.customSwitch).setCheck(true)
                    SharePreferenceUtil.storeString(RECEIVE_DATA,haveChecked)
                }else if(it == NOT_PUSH_STATE){
                    findViewById<CustomSwitch>(R.id.customSwitch).setCheck(false)
                    SharePreferenceUtil.storeString(RECEIVE_DATA,cancelChecked)
                }
                resetFlag = false
            }
            setPushStateLiveData.observe(this@NewsActivity){
                // On failure the switch still shows the rejected state, so it is flipped back.
                if(it){
                    showPromptDialog("設定成功")
                }else{
                    resetSwitch()
                }
            }
        }
    }

    private fun refreshNesList(newsData: NewsData) {
        // Gives the index of the entry whose newsId equals the "news_id" extra. With duplicate ids
        // the last match wins; for example, ids [a, b, b] with extra b give 2. The result is -1
        // when there is no extra or no match.
        val index = intent.getStringExtra("news_id")?.let { newsID ->
            var i = -1
            newsData.dataList.forEachIndexed{ index, data ->
                if(data.newsId == newsID){
                    i =  index
                }
            }
            i
        } ?: -1
        dataList = newsData.dataList
        NewListAdapter(checkNotNull(dataList), findViewById<ExpandableRecyclerView>(R.id.recyclerView), index)
    }

    override fun getViewModel(): BaseViewModel {
        return newsViewModel
    }
    override fun initView() {
        val textInputEditText = findViewById<TextInputEditText>(R.id.txtInputEditText)
        EditTextFilter.initEditTextFilterWithLength(textInputEditText,20)
        findViewById<CustomSwitch>(R.id.customSwitch).setOnCheckChangeListener { view, isChecked ->
            pushChecked = isChecked
            // pushChecked is set before this check so resetSwitch sees the latest state.
            if(resetFlag) return@setOnCheckChangeListener
            newsViewModel.setNewsPushState(isChecked)
        }
        // Only a stored "true" changes the switch here, and any other or missing value leaves it
        // as laid out.
        if(SharePreferenceUtil.fetchString(RECEIVE_DATA) == haveChecked){
            resetFlag = true
            findViewById<CustomSwitch>(R.id.customSwitch).setCheck(true)
            resetFlag = false
        }
    }

    override fun initListener() {
        super.initListener()
        val textInputLayout = findViewById<TextInputLayout>(R.id.txtInputLayout)
        textInputLayout.setEndIconOnClickListener {
            keyWord = findViewById<TextInputEditText>(R.id.txtInputEditText).text.toString()
        }
    }

    private fun resetSwitch() {
        resetFlag = true
        // Inverting the state the user just requested restores the state from before the failed
        // request.
        findViewById<CustomSwitch>(R.id.customSwitch).setCheck(!pushChecked)
        resetFlag = false
    }
}
