/*
 * Runs each argument pair as a remote hello or file call through a FileService proxy and prints
 * the results or error messages.
 */
package com.lorrilio.im.example;

import com.lorrilio.im.base.exception.BaseException;
import com.lorrilio.im.base.form.FileVo;
import com.lorrilio.im.rmi.client.RmiBeanFactory;
import com.lorrilio.im.rmi.core.exception.RmiClientException;

/**
 * 示例客户端，参数成对给出：hello 名称 | file 服务器上的文件路径
 */
public class ExampleClient extends RmiBeanFactory {
	private static final String CONFIG = "/rmi-client.xml";

	public ExampleClient() {
		super(CONFIG);
	}

	public static void main(String[] args) {
		// The instance is unused: the constructor runs with CONFIG before the static getBean call
		// that takes the same key.
		new ExampleClient();
		FileService service = (FileService) getBean(CONFIG, FileService.class);
		// A trailing unpaired argument is ignored, and any first word other than file means hello.
		for (int i = 0; i + 1 < args.length; i += 2) {
			try {
				if ("file".equals(args[i])) {
					FileVo f = service.getFile(args[i + 1], "u1");
					System.out.println(f.getFileName() + " " + f.getFileSize() + " " + f.getMd5() + " " + f.getFileDate());
				} else {
					System.out.println(service.hello(args[i + 1]));
				}
			} catch (BaseException e) {
				System.out.println(e.getMessage());
			} catch (RmiClientException e) {
				System.out.println(e.getMessage());
			}
		}
	}
}
