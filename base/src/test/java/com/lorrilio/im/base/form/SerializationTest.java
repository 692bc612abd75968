/*
 * Checks that value objects survive a Java serialization round trip with their nested objects
 * intact. The objects are a page of crowds with members and user info, an apply message with its
 * user, a user with department and company, and byte buffers in face beans. Any field or nested
 * type that is not serializable makes copy throw NotSerializableException and fails the test.
 */
package com.lorrilio.im.base.form;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lorrilio.im.base.im.form.ApplyMsgVo;
import com.lorrilio.im.base.im.form.CorporationVo;
import com.lorrilio.im.base.im.form.CrowdMemberVo;
import com.lorrilio.im.base.im.form.CrowdVo;
import com.lorrilio.im.base.im.form.DepVo;
import com.lorrilio.im.base.im.form.FaceImgBean;
import com.lorrilio.im.base.im.form.UserCompVo;
import com.lorrilio.im.base.im.form.UserVo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SerializationTest {

	@SuppressWarnings("unchecked")
	private <T> T copy(T o) throws Exception {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bs);
		out.writeObject(o);
		out.close();
		return (T) new ObjectInputStream(new ByteArrayInputStream(bs.toByteArray())).readObject();
	}

	@Test
	public void valueObjectsTravel() throws Exception {
		CrowdMemberVo member = new CrowdMemberVo();
		member.setUid("u1");
		member.setUserInfo(new UserVo());
		List<CrowdMemberVo> members = new ArrayList<CrowdMemberVo>();
		members.add(member);
		CrowdVo crowd = new CrowdVo();
		crowd.setCrowdname("群1");
		crowd.setMbList(members);
		// The page keeps its PageForm, which must also be serializable for the copy to succeed.
		PageResoult<CrowdVo> page = new PageResoult<CrowdVo>(new PageForm());
		page.add(crowd);

		PageResoult<CrowdVo> p = copy(page);
		assertNotNull(p.getPageForm());
		CrowdVo c = p.getResoult().get(0);
		assertEquals("群1", c.getCrowdname());
		assertEquals("u1", c.getMbList().get(0).getUid());
		assertNotNull(c.getMbList().get(0).getUserInfo());

		ApplyMsgVo apply = new ApplyMsgVo();
		apply.setApmsg("hi");
		apply.setUser(new UserVo());
		ApplyMsgVo a = copy(apply);
		assertEquals("hi", a.getApmsg());
		assertNotNull(a.getUser());

		UserCompVo uc = new UserCompVo();
		uc.setUid("u2");
		uc.setDep(new DepVo());
		uc.setComp(new CorporationVo());
		UserCompVo u = copy(uc);
		assertEquals("u2", u.getUid());
		assertNotNull(u.getDep());
		assertNotNull(u.getComp());

		FaceImgBean face = new FaceImgBean();
		face.setImgbuffer(new byte[] { 1, 2 });
		// Array contents are compared, because the copied buffer is a distinct array.
		assertArrayEquals(new byte[] { 1, 2 }, copy(face).getImgbuffer());

		UserFace uf = new UserFace();
		uf.setUserId("u3");
		uf.setImageBYTES(new byte[] { 3 });
		UserFace f = copy(uf);
		assertEquals("u3", f.getUserId());
		assertArrayEquals(new byte[] { 3 }, f.getImageBYTES());
	}
}
