// 稿件详情模板的脚本：页面数据从 java.getBody() 取得，交互通过 java 桥回调客户端
var data = null;
var OLD_BRIDGE = window.OLD_BRIDGE || false; // detail.html(旧版详情)的桥方法参数较少
var REAL_ID_TYPES = [1, 2, 3, 4, 8, 10, 12, 20, 21];

function $(id) { return document.getElementById(id); }
function esc(s) { var d = document.createElement('div'); d.textContent = s == null ? '' : String(s); return d.innerHTML; }
function relId(r) { return REAL_ID_TYPES.indexOf(r.contentType) >= 0 ? r.id : r.contentId; }

function setBody() {
    data = JSON.parse(java.getBody());
    $('title').innerHTML = esc(data.title);
    $('info').innerHTML = esc(data.source) + ' ' + esc(data.publishTime);
    $('text').innerHTML = data.text || '';
    $('top-count').innerHTML = data.topCount || 0;
    bindImages();
    renderVote(data.vote);
    renderMedia(data.SelfMediaFre);
    renderRelated(data.relatedList || []);
    renderAds(data.ads || []);
    renderComments(data.commentList || []);
}

function refreshCommentList() {
    data = JSON.parse(java.getBody());
    renderComments(data.commentList || []);
}

function bindImages() {
    var imgs = $('text').getElementsByTagName('img');
    var srcs = [];
    for (var i = 0; i < imgs.length; i++) srcs.push(imgs[i].src);
    for (var j = 0; j < imgs.length; j++) {
        (function (k) {
            imgs[k].onclick = function () {
                if (OLD_BRIDGE) java.onClickImage(JSON.stringify(srcs), String(k));
                else java.onClickImage(JSON.stringify(srcs), srcs[k], String(k));
            };
        })(j);
    }
    var videos = $('text').getElementsByTagName('video');
    for (var v = 0; v < videos.length; v++) {
        videos[v].onplay = function () { java.onClickVideo(this.currentSrc || this.src); };
    }
}

function renderVote(vote) {
    if (!vote || !vote.subtopicList) { $('vote').innerHTML = ''; return; }
    var html = '<h3>' + esc(vote.title) + '</h3>';
    vote.subtopicList.forEach(function (st) {
        html += '<p>' + esc(st.subtopicTitle) + '</p>';
        (st.itemList || []).forEach(function (it) {
            html += '<label><input type="' + (st.multiselect == 1 ? 'checkbox' : 'radio') + '" name="st' + st.subtopicId
                + '" value="' + it.itemId + '"> ' + esc(it.title) + ' <span class="count">(' + it.count + ')</span></label><br>';
        });
    });
    html += '<button onclick="submitVote(' + vote.voteId + ')">投票</button><div id="vote-msg"></div>';
    $('vote').innerHTML = html;
}

function submitVote(voteId) {
    var ids = [];
    var inputs = $('vote').getElementsByTagName('input');
    for (var i = 0; i < inputs.length; i++) if (inputs[i].checked) ids.push(inputs[i].value);
    if (OLD_BRIDGE) java.submitVote(String(voteId), ids.join(','));
    else java.submitVote(String(voteId), ids.join(','), '');
}

function setVoteResult(json) {
    var r = JSON.parse(json);
    if (r.vote) renderVote(r.vote);
    if ($('vote-msg')) $('vote-msg').innerHTML = esc(r.message);
}

function renderMedia(m) {
    if (!m || !m.isSelfMediaFre || OLD_BRIDGE) { $('media').innerHTML = ''; return; }
    $('media').innerHTML = '<img src="' + esc(m.logoUrl) + '" width="32" height="32"> <a onclick="java.onClickWeMediaDetail('
        + m.selfMediaFreChannelId + ')">' + esc(m.selfMediaFreChannelName) + '</a> <button id="sub-btn" onclick="java.subscribeWeMedia('
        + m.selfMediaFreChannelId + ')"></button>';
    changeWeMediaSubscribeStatus(m.subscribeStatus ? 1 : 0);
}

function changeWeMediaSubscribeStatus(status) {
    if ($('sub-btn')) $('sub-btn').innerHTML = status == 1 ? '已关注' : '关注';
}

function renderRelated(list) {
    var html = list.length ? '<h3>相关推荐</h3>' : '';
    list.forEach(function (r) {
        html += '<p><a onclick="java.onClickRelatedContent(\'' + relId(r) + '\')">' + esc(r.title) + '</a></p>';
    });
    $('related').innerHTML = html;
}

function renderAds(ads) {
    var html = '';
    ads.forEach(function (ad) {
        html += '<img src="' + esc(ad.imgUrl) + '" width="100%" onclick="' + (OLD_BRIDGE ? 'java.onClickAd()' : 'java.onClickAd(\'' + ad.adId + '\')') + '">';
    });
    $('ads').innerHTML = html;
}

function renderComments(list) {
    var html = '<h3>评论</h3>';
    list.forEach(function (c) {
        html += '<div class="comment"><b>' + esc(c.memberName) + '</b> <small>' + esc(c.createTime) + '</small><p>' + esc(c.comment) + '</p>'
            + '<a id="ct' + c.id + '" class="' + (c.isToped == 1 ? 'toped' : '') + '" onclick="java.onClickTopComment(\'' + c.id + '\')">赞 <span>'
            + c.topCount + '</span></a>';
        if (!OLD_BRIDGE) {
            html += ' <a onclick="java.onClickReplyComment(\'' + c.id + '\')">回复</a>';
            if (c.replyCount > 0) {
                html += ' <a onclick="java.onClickMoreCommentReply(\'' + c.id + '\',\'' + (c.replyIds || []).join(',') + '\')">'
                    + c.replyCount + '条回复</a><div id="replies' + c.id + '"></div>';
            }
        }
        html += '</div>';
    });
    if (!OLD_BRIDGE) html += '<p><a onclick="java.onClickMoreComment()">查看更多评论</a></p>';
    $('comments').innerHTML = html;
}

function setCommentTop(commentId, count) {
    var a = $('ct' + commentId);
    if (a) { a.className = 'toped'; a.getElementsByTagName('span')[0].innerHTML = count; }
}

function setMoreCommentReply(commentId, json) {
    var list = ((JSON.parse(json).data) || {}).list || [];
    var html = '';
    list.forEach(function (r) { html += '<p><b>' + esc(r.memberName) + '</b>：' + esc(r.comment) + '</p>'; });
    if ($('replies' + commentId)) $('replies' + commentId).innerHTML = html;
}

function setTop(count) { $('top-count').innerHTML = count; }
function changedToTop() { $('top-btn').className = 'toped'; }

function stopMedia() {
    var media = document.querySelectorAll('video,audio');
    for (var i = 0; i < media.length; i++) media[i].pause();
}

function changeBodyFontSize(size) { $('text').style.fontSize = size + '%'; }
