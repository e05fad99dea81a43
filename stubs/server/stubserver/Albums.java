// Stand-in for the backend's album acts: a user's albums, creating one, an album's photos, uploading and deleting a photo.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Albums with module.Album's field names, oldest first; their photos live in Backend.photos
 * (module.Photo's field names), so the profile's all-photos act sees them too.
 */
public class Albums {
    private static final int PAGE_SIZE = 10;

    private final Backend backend;
    private final List<JSONObject> albums = new ArrayList<>();
    private int nextAlbumId = 1;
    private int nextPhotoId = 1;

    public Albums(Backend backend) {
        this.backend = backend;
        backend.act("mobileapi_get_user_album", (me, p, u) -> albums(me, p));
        backend.act("mobileapi_add_user_album", (me, p, u) -> addAlbum(me, p));
        backend.act("mobileapi_get_user_album_photo", (me, p, u) -> photos(p));
        backend.act("mobileapi_add_user_album_photo", (me, p, u) -> addPhoto(me, p, u.get("attach[]")));
        backend.act("mobileapi_del_user_album_photo", (me, p, u) -> deletePhoto(me, p));
    }

    private static int page(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(Backend.str(p, "page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private JSONObject album(String id) {
        for (JSONObject a : albums) {
            if (a.getString("album_id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    private List<JSONObject> photosOf(String albumId) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = backend.photos.size() - 1; i >= 0; i--) {
            if (backend.photos.get(i).getString("album_id").equals(albumId)) {
                list.add(backend.photos.get(i));
            }
        }
        return list;
    }

    /** An album as listed: its photo count and, as cover, its newest photo. */
    private JSONObject listed(JSONObject album) {
        JSONObject row = new JSONObject(new java.util.LinkedHashMap<>(album));
        List<JSONObject> photos = photosOf(album.getString("album_id"));
        row.put("photo_num", String.valueOf(photos.size()));
        row.put("album_skin", photos.isEmpty() ? "" : photos.get(0).getString("photo_thumb_src"));
        return row;
    }

    private JSONObject albums(JSONObject me, Map<String, String> p) {
        String owner = Backend.str(p, "space_userid").isEmpty() ? me.getString("user_id") : Backend.str(p, "space_userid");
        JSONArray data = new JSONArray();
        int skip = (page(p) - 1) * PAGE_SIZE;
        for (JSONObject a : albums) {
            if (!a.getString("user_id").equals(owner) || skip-- > 0) {
                continue;
            }
            if (data.size() == PAGE_SIZE) {
                break;
            }
            data.add(listed(a));
        }
        return Backend.ok(data, "");
    }

    private JSONObject addAlbum(JSONObject me, Map<String, String> p) {
        String name = Backend.str(p, "album_name");
        if (name.isEmpty()) {
            return Backend.fail("Please name the album");
        }
        for (JSONObject a : albums) {
            if (a.getString("user_id").equals(me.getString("user_id")) && a.getString("album_name").equals(name)) {
                return Backend.fail("You already have an album with this name");
            }
        }
        JSONObject album = new JSONObject(new java.util.LinkedHashMap<>());
        album.put("album_id", String.valueOf(nextAlbumId++));
        album.put("album_name", name);
        album.put("album_info", Backend.str(p, "album_info"));
        album.put("privacy", Backend.str(p, "privacy"));
        album.put("user_id", me.getString("user_id"));
        album.put("user_name", me.getString("user_name"));
        album.put("is_pass", "1");
        album.put("add_time", Backend.now());
        album.put("update_time", Backend.now());
        albums.add(album);
        return Backend.ok(listed(album), "Album created");
    }

    /** {album_row, photo_rs}: one page of the album's photos, newest first. */
    private JSONObject photos(Map<String, String> p) {
        JSONObject album = album(Backend.str(p, "album_id"));
        if (album == null || !album.getString("user_id").equals(Backend.str(p, "space_userid"))) {
            return Backend.fail("No such album");
        }
        List<JSONObject> all = photosOf(album.getString("album_id"));
        int from = Math.min(all.size(), (page(p) - 1) * PAGE_SIZE);
        JSONObject data = new JSONObject();
        data.put("album_row", listed(album));
        data.put("photo_rs", new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)))));
        return Backend.ok(data, "");
    }

    private JSONObject addPhoto(JSONObject me, Map<String, String> p, StubServer.Upload upload) {
        JSONObject album = album(Backend.str(p, "album_id"));
        if (album == null || !album.getString("user_id").equals(me.getString("user_id"))) {
            return Backend.fail("No such album of yours");
        }
        if (upload == null || upload.data.length == 0) {
            return Backend.fail("No image was sent");
        }
        String path = backend.server().saveFile(upload.name, upload.data);
        JSONObject photo = new JSONObject(new java.util.LinkedHashMap<>());
        photo.put("photo_id", String.valueOf(nextPhotoId++));
        photo.put("album_id", album.getString("album_id"));
        photo.put("user_id", me.getString("user_id"));
        photo.put("user_name", me.getString("user_name"));
        photo.put("photo_name", upload.name);
        photo.put("photo_information", "");
        photo.put("photo_src", path);
        photo.put("photo_thumb_src", path);
        photo.put("privacy", album.getString("privacy"));
        photo.put("is_pass", "1");
        photo.put("comments", "0");
        photo.put("tag", "");
        photo.put("add_time", Backend.now());
        backend.photos.add(photo);
        album.put("update_time", Backend.now());
        JSONObject data = new JSONObject();
        data.put("filesrc", path);
        return Backend.ok(data, "Uploaded");
    }

    private JSONObject deletePhoto(JSONObject me, Map<String, String> p) {
        for (JSONObject photo : backend.photos) {
            if (photo.getString("photo_id").equals(Backend.str(p, "photo_id"))
                    && photo.getString("album_id").equals(Backend.str(p, "album_id"))
                    && photo.getString("user_id").equals(me.getString("user_id"))) {
                backend.photos.remove(photo);
                return Backend.ok("", "Deleted");
            }
        }
        return Backend.fail("No such photo of yours");
    }
}
