// Stand-in backend (test code): community feed, posts, comments, likes and follows (C1-C4).
package com.ut.impulse.stub;

import static com.ut.impulse.stub.Backend.fail;
import static com.ut.impulse.stub.Backend.map;
import static com.ut.impulse.stub.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Posts (text, place, images kept in backend.files under /image/community/), their comments and
 * likes, and who follows whom. The feed tabs are the seeded categories; category 0 is "my posts".
 * Lists are newest first and paged by the seeded page size.
 */
public class CommunityApi {
    public static final String IMAGES = "/image/community/";

    public static class Comment {
        public int userId;
        public String text;
        public long time;
    }

    public static class Post {
        public int id;
        public int userId;
        public String content;
        public String address;
        public long releaseTime;
        /** Image names under {@link #IMAGES}, in upload order. */
        public final List<String> imgs = new CopyOnWriteArrayList<>();
        public final Set<Integer> likes = ConcurrentHashMap.newKeySet();
        /** Oldest first. */
        public final List<Comment> comments = new CopyOnWriteArrayList<>();
    }

    private final Backend backend;
    private final int pageSize;
    private final JSONArray categories;
    public final List<Post> posts = new CopyOnWriteArrayList<>();
    /** Follows, as "followerId|authorId". */
    public final Set<String> follows = ConcurrentHashMap.newKeySet();

    CommunityApi(Backend backend) {
        this.backend = backend;
        JSONObject seed = backend.seed.getJSONObject("community");
        pageSize = seed.getIntValue("pageSize");
        categories = seed.getJSONArray("categories");
        backend.api("content/category", r -> ok(categories));
        backend.api("content/getContentList", this::contentList);
        backend.api("content/getCommentList", this::commentList);
        backend.api("content/delContent", this::delContent);
        backend.api("follow/like", this::like);
        backend.api("follow/follow", this::follow);
        backend.api("publish/sendContent", this::sendContent);
        backend.api("publish/upLoadImage", this::upLoadImage);
        backend.api("publish/sendComment", this::sendComment);
    }

    /** A new post of this user, as publish/sendContent makes it. */
    public Post publish(int userId, String content, String address) {
        Post p = new Post();
        p.id = backend.ids.incrementAndGet();
        p.userId = userId;
        p.content = content;
        p.address = address;
        p.releaseTime = System.currentTimeMillis();
        posts.add(p);
        return p;
    }

    public Post post(int id) {
        for (Post p : posts) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    private Object sendContent(Request r) {
        if (backend.user(r.param("userId")) == null) {
            return fail(20103, "用户不存在");
        }
        return ok(publish(r.intParam("userId", 0), r.param("content", ""), r.param("address", "")).id);
    }

    /** Every "file" part becomes one more image of the post. */
    private Object upLoadImage(Request r) {
        Post p = post(r.intParam("contentId", 0));
        if (p == null || p.userId != r.intParam("userId", 0)) {
            return fail(20401, "内容不存在");
        }
        for (Map.Entry<String, byte[]> part : r.parts.entrySet()) {
            if (r.fileNames.containsKey(part.getKey()) && part.getKey().matches("file(#\\d+)?")) {
                String name = p.id + "_" + (p.imgs.size() + 1) + ".jpg";
                backend.files.put(IMAGES + name, part.getValue());
                p.imgs.add(name);
            }
        }
        return p.imgs.isEmpty() ? fail(20402, "没有图片") : ok(null);
    }

    /** The post, its comments and its images are gone. */
    private Object delContent(Request r) {
        Post p = post(r.intParam("id", 0));
        if (p == null) {
            return fail(20401, "内容不存在");
        }
        posts.remove(p);
        for (String name : p.imgs) {
            backend.files.remove(IMAGES + name);
        }
        return ok(null);
    }

    private Object contentList(Request r) {
        int me = r.intParam("userId", 0);
        int category = r.intParam("categoryId", 0);
        String kind = category == 0 ? "mine" : null;
        for (Object o : categories) {
            if (((JSONObject) o).getIntValue("id") == category) {
                kind = ((JSONObject) o).getString("list");
            }
        }
        if (kind == null) {
            return fail(20403, "分类不存在");
        }
        List<Post> list = new ArrayList<>();
        for (Post p : posts) {
            if (kind.equals("mine") ? p.userId == me : !kind.equals("followed") || follows.contains(me + "|" + p.userId)) {
                list.add(p);
            }
        }
        Comparator<Post> newest = (a, b) -> Long.compare(b.releaseTime, a.releaseTime);
        list.sort(kind.equals("likes") ? Comparator.<Post>comparingInt(p -> -p.likes.size()).thenComparing(newest) : newest);
        List<Object> page = new ArrayList<>();
        for (Post p : page(list, r.intParam("pageNum", 1))) {
            User u = backend.users.get(p.userId);
            page.add(map("id", p.id, "userId", p.userId, "nick_name", u.nickname, "picture", u.picture,
                    "content", p.content, "imgs", imgs(p), "fabulous", p.likes.contains(me) ? 1 : 0,
                    "likeCount", p.likes.size(), "releaseTime", p.releaseTime));
        }
        return ok(map("contentList", page, "pageTotal", pages(list)));
    }

    /** The post with its author, and one page of its comments, newest first. */
    private Object commentList(Request r) {
        Post p = post(r.intParam("contentId", 0));
        if (p == null) {
            return fail(20401, "内容不存在");
        }
        int me = r.intParam("myId", 0);
        User author = backend.users.get(p.userId);
        List<Comment> all = new ArrayList<>(p.comments);
        java.util.Collections.reverse(all);
        List<Object> page = new ArrayList<>();
        for (Comment c : page(all, r.intParam("pageNum", 1))) {
            User u = backend.users.get(c.userId);
            page.add(map("nickName", u.nickname, "picture", u.picture, "reviewTime", c.time, "reviewContent", c.text));
        }
        Map<String, Object> content = map("userId", p.userId, "nickName", author.nickname, "picture", author.picture,
                "content", p.content, "imgs", imgs(p), "address", p.address, "releasetime", p.releaseTime,
                "follow", follows.contains(me + "|" + p.userId) ? 1 : 0, "fabulous", p.likes.contains(me) ? 1 : 0,
                "likeCount", p.likes.size());
        return ok(map("commentCount", all.size(), "commentList", page, "pageTotal", pages(all), "content", content));
    }

    private Object like(Request r) {
        Post p = post(r.intParam("contentId", 0));
        User u = backend.user(r.param("userId"));
        if (p == null || u == null) {
            return fail(20401, "内容不存在");
        }
        if (r.intParam("fabulous", 0) == 1) {
            p.likes.add(u.userId);
        } else {
            p.likes.remove(u.userId);
        }
        return ok(null);
    }

    private Object follow(Request r) {
        User author = backend.user(r.param("userId"));
        User me = backend.user(r.param("myId"));
        if (author == null || me == null) {
            return fail(20103, "用户不存在");
        }
        if (r.intParam("follow", 0) == 1) {
            follows.add(me.userId + "|" + author.userId);
        } else {
            follows.remove(me.userId + "|" + author.userId);
        }
        return ok(null);
    }

    private Object sendComment(Request r) {
        Post p = post(r.intParam("contentId", 0));
        User u = backend.user(r.param("myId"));
        if (p == null || u == null) {
            return fail(20401, "内容不存在");
        }
        Comment c = new Comment();
        c.userId = u.userId;
        c.text = r.param("content", "");
        c.time = System.currentTimeMillis();
        p.comments.add(c);
        return ok(p.comments.size());
    }

    /** "a.jpg,b.jpg", or null for a post without images. */
    private static String imgs(Post p) {
        return p.imgs.isEmpty() ? null : String.join(",", p.imgs);
    }

    private <T> List<T> page(List<T> list, int pageNum) {
        int from = Math.min(list.size(), Math.max(0, pageNum - 1) * pageSize);
        return list.subList(from, Math.min(list.size(), from + pageSize));
    }

    private int pages(List<?> list) {
        return (list.size() + pageSize - 1) / pageSize;
    }
}
