// Stand-in for XUpdate's IUpdateParser (com.xuexiang.xupdate.proxy), written from this app's calls; not the library.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * Turns the fetched version information (JSON) into an UpdateEntity.
 */
public interface IUpdateParser {

    UpdateEntity parseJson(String json) throws Exception;
}
