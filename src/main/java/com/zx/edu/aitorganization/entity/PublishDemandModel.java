package com.zx.edu.aitorganization.entity;

/**
 * Times are strings as sent by the server, such as 2019-01-31 10:06:17.
 */
public class PublishDemandModel {

	/**
	 * theme : IT轨道交通 object : 2块批量信息验证 city_id : 居住地 编码 train_start_time : 2019-01-31 10:06:17
	 * train_end_time : 2019-01-31 10:06:17 desc :
	 * dxxsxsdxsxsdcsdcsdcsdcsdcsdcsdcsdcsdcsdcsdcsdcwccwcwcwcwccwcdcsdc created_at : 2019-02-12
	 * 14:50:19 id : 9
	 */

	public String theme;
	public String object;
	public String city_id;
	public String train_start_time;
	public String train_end_time;
	public String desc;
	public String created_at;
	public Integer id;
}
