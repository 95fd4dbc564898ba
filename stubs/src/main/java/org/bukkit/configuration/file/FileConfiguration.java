// Stand-in for a Bukkit YAML configuration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{
	Map<String, Object> root;
	Map<String, Object> defaults = new LinkedHashMap<>();
	public FileConfiguration(File file){
		try(Reader r = new FileReader(file)){
			root = new Yaml().load(r);
		}catch(IOException e){
			// An absent file leaves it empty.
		}
		if(root == null)
			root = new LinkedHashMap<>();
	}
	public void save(File file){
		file.getParentFile().mkdirs();
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer w = new FileWriter(file)){
			new Yaml(o).dump(root, w);
		}catch(IOException e){
			// Bukkit's save throws a checked IOException; here the error is unchecked.
			throw new UncheckedIOException(e);
		}
	}
	Object find(String path){
		Object o = root;
		for(String k : path.split("\\.")){
			o = o instanceof Map ? ((Map<?, ?>) o).get(k) : null;
		}
		return o;
	}
	Object get(String path){
		Object o = find(path);
		return o == null ? defaults.get(path) : o;
	}
	@SuppressWarnings("unchecked")
	void set(String path, Object value){
		Map<String, Object> m = root;
		String[] k = path.split("\\.");
		for(int i = 0; i < k.length - 1; i++){
			if(!(m.get(k[i]) instanceof Map))
				m.put(k[i], new LinkedHashMap<String, Object>());
			m = (Map<String, Object>) m.get(k[i]);
		}
		m.put(k[k.length - 1], value);
	}
	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}
	public FileConfiguration options(){
		return this;
	}
	public void copyDefaults(boolean copy){
		for(String path : defaults.keySet()){
			if(copy && find(path) == null)
				set(path, defaults.get(path));
		}
	}
	public String getString(String path){
		return Objects.toString(get(path), null);
	}
	public List<String> getStringList(String path){
		List<String> list = new ArrayList<>();
		Object o = get(path);
		if(o instanceof List){
			// Every entry becomes text here, maps and lists included; Bukkit's getStringList keeps
			// only strings and primitive wrappers.
			for(Object i : (List<?>) o){
				list.add(String.valueOf(i));
			}
		}
		return list;
	}
}
