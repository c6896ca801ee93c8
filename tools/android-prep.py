#!/usr/bin/env python3
"""Turn AARs and the app's sources into what a plain-JVM Maven build needs.

Input : a folder of .aar files (maven-dependency-plugin copy-dependencies, includeTypes=aar).
Output: * --classes: classes.jar + libs/*.jar of every AAR, extracted (library R classes dropped);
          --test-classes: the same for the --test-only AARs (androidx.test:monitor ...)
        * with --manifest: each AAR's res/ copied with the 4 aapt1 filters, linked with the app's
          res by aapt v1 against API-29 framework-res: --out/resources.ap_ (for Robolectric),
          --out/R.txt, app R.java (-J), and one R.java per library package built from that
          library's own R.txt with the final ids; com/android/tools/test_config.properties;
          for each other package of the app's code that names an R, an R whose classes extend the app's.
        * --included: a tree of links to every file under --sources but those listed in --excluded
          (path<TAB>reason, relative to --sources), for kotlinc and javac.
"""
import argparse, io, os, re, shutil, subprocess, sys, time, zipfile
import xml.etree.ElementTree as ET

ap = argparse.ArgumentParser()
ap.add_argument('--aar-dir', required=True)
ap.add_argument('--manifest', help='app manifest: link resources (skip if absent)')
ap.add_argument('--res')
ap.add_argument('--out')
ap.add_argument('--gen')
ap.add_argument('--classes', help='extract main AAR classes here (skip if absent)')
ap.add_argument('--test-classes')
ap.add_argument('--test-only', default='', help='comma list of AAR folder-name prefixes that are test-only')
ap.add_argument('--test-config')
ap.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
ap.add_argument('--aapt', default='aapt')
ap.add_argument('--sources')
ap.add_argument('--excluded')
ap.add_argument('--included')
ap.add_argument('--stubs')
a = ap.parse_args()
t0 = time.time()

# ---- the sources that are built: all of --sources but what --excluded lists --------------------
excluded = set()
if os.path.exists(a.excluded):
    for line in open(a.excluded, encoding='utf-8'):
        if line.strip() and not line.startswith('#'):
            excluded.add(line.split('\t', 1)[0].strip())
shutil.rmtree(a.included, ignore_errors=True)
included = []
for root, _, files in os.walk(a.sources):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), a.sources)
        if rel not in excluded and f.endswith(('.kt', '.java')):
            os.makedirs(os.path.join(a.included, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(root, f), os.path.join(a.included, rel))
            included.append(os.path.join(root, f))
unknown = excluded - {os.path.relpath(p, a.sources) for p in included} - {
    os.path.relpath(os.path.join(r, f), a.sources) for r, _, fs in os.walk(a.sources) for f in fs}
if unknown:
    sys.exit('android-prep: excluded-sources.txt names files that do not exist: %s' % sorted(unknown)[:5])

# ---- aapt v1 (API 29 framework-res) filters -------------------------------------------------
NEW_ANDROID_ATTRS = ('lStar',)  # android: attrs newer than the API-29 framework-res
RE_NEW_ATTR = re.compile(r'<attr\s+name="android:(?:%s)"\s*/>' % '|'.join(NEW_ANDROID_ATTRS))
RE_ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')                                   # (b)
RE_ANDROID_ATTR = re.compile(r'<attr\b[^>]*\bname="android:[^"]+"[^>]*>')                 # (c)
RE_FORMAT = re.compile(r'\s+format="[^"]*"')
RE_AT_ID = re.compile(r'="@id/')                                                         # (d)


def filter_xml(kind, txt):
    if kind == 'values':
        txt = RE_NEW_ATTR.sub('', txt)                              # (a) lStar
        txt = RE_ID_TAG.sub(r'<item type="id" name="\1"/>', txt)    # (b)
        txt = RE_ANDROID_ATTR.sub(lambda m: RE_FORMAT.sub('', m.group(0)), txt)  # (c)
    elif kind == 'layout':
        txt = RE_AT_ID.sub('="@+id/', txt)                           # (d)
    return txt


def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as fh:
        fh.write(data)


def extract_jar(jar_bytes, label, dest, skip_prefix, seen):
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as z:
        for e in z.infolist():
            n = e.filename
            if e.is_dir() or n == 'META-INF/MANIFEST.MF':
                continue
            if skip_prefix and (n == skip_prefix + 'R.class' or n.startswith(skip_prefix + 'R$')):
                continue  # a library's own R: the one generated below replaces it
            data = z.read(e)
            if n in seen and seen[n][1] != data:
                print('android-prep: WARNING duplicate entry %s in %s and %s' % (n, seen[n][0], label))
            seen[n] = (label, data)
            write(os.path.join(dest, n), data)


test_only = tuple(x for x in a.test_only.split(',') if x)
res_dirs, lib_rtxt, seen_main, seen_test = [], {}, {}, {}
if a.manifest:
    shutil.rmtree(os.path.join(a.out, 'res'), ignore_errors=True)
for name in sorted(os.listdir(a.aar_dir)):
    if not name.endswith('.aar'):
        continue
    is_test = name.startswith(test_only)
    with zipfile.ZipFile(os.path.join(a.aar_dir, name)) as aar:
        names = aar.namelist()
        pkg = ET.fromstring(aar.read('AndroidManifest.xml')).get('package')
        for n in names:
            dest = a.test_classes if is_test else a.classes
            if dest and (n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))):
                extract_jar(aar.read(n), name + '!' + n, dest,
                            pkg.replace('.', '/') + '/' if n == 'classes.jar' else None,
                            seen_test if is_test else seen_main)
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if is_test or not res or not a.manifest:
            continue
        fres = os.path.join(a.out, 'res', name[:-4])
        for n in res:
            data = aar.read(n)
            kind = n.split('/')[1].split('-')[0]
            if n.endswith('.xml') and kind in ('values', 'layout'):
                data = filter_xml(kind, data.decode('utf-8')).encode('utf-8')
            write(os.path.join(fres, n[4:]), data)
        res_dirs.append(fres)
        if 'R.txt' in names and aar.getinfo('R.txt').file_size > 0:
            lib_rtxt.setdefault(pkg, []).append(aar.read('R.txt').decode('utf-8'))

if not a.manifest:
    print('android-prep: classes only: %d main / %d test entries, %.1fs' % (len(seen_main), len(seen_test), time.time() - t0))
    sys.exit(0)

# ---- aapt v1 link: resource apk + R.java/R.txt of the app package -----------------------------
app_pkg = ET.parse(a.manifest).getroot().get('package')
shutil.rmtree(a.gen, ignore_errors=True)
os.makedirs(a.gen, exist_ok=True)
apk = os.path.join(a.out, 'resources.ap_')
cmd = [a.aapt, 'package', '-f', '-m', '--auto-add-overlay',
       '-M', a.manifest, '-I', a.framework, '-J', a.gen, '-F', apk,
       '--output-text-symbols', a.out] + (['-S', a.res] if os.path.isdir(a.res) else [])
assets = os.path.join(os.path.dirname(a.res.rstrip('/')), 'assets')  # src/main/assets, beside res
if os.path.isdir(assets):
    cmd += ['-A', assets]
for r in res_dirs:
    cmd += ['-S', r]
rc = subprocess.run(cmd).returncode
if rc != 0:
    sys.exit('android-prep: aapt failed (rc=%d): %s' % (rc, ' '.join(cmd)))
app_r = os.path.join(a.gen, *app_pkg.split('.'), 'R.java')
app_r_text = open(app_r).read().replace('public static final class', 'public static class')
open(app_r, 'w').write(app_r_text)


# ---- library R classes: each library's own symbols (its R.txt), final ids from the app's R.txt --
def parse_rtxt(text):
    """-> ({(type, name): value}, {styleable: (ids, [(attr, index)])})"""
    ints, styleables, cur = {}, {}, None
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) < 4:
            continue
        kind, typ, name, val = parts
        if kind == 'int[]':
            cur = name
            styleables[name] = ([int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', val)], [])
        elif typ == 'styleable' and cur and name.startswith(cur + '_'):
            styleables[cur][1].append((name[len(cur) + 1:], int(val)))
        else:
            ints[(typ, name)] = val
    return ints, styleables


final_ints, final_sty = parse_rtxt(open(os.path.join(a.out, 'R.txt')).read())
final_attr_ids = {}
for sname, (ids, children) in final_sty.items():
    for attr, idx in children:
        final_attr_ids[(sname, attr)] = ids[idx]
missing = 0
for pkg, texts in sorted(lib_rtxt.items()):
    if pkg == app_pkg:
        continue
    classes = {}
    for text in texts:
        ints, sty = parse_rtxt(text)
        for (typ, name) in ints:
            val = final_ints.get((typ, name))
            if val is None:
                missing += 1
                val = '0'
            classes.setdefault(typ, {})[name] = 'public static final int %s = %s;' % (name, val)
        for sname, (lib_ids, children) in sty.items():
            attrs = []
            for attr, idx in children:
                aid = final_attr_ids.get((sname, attr))
                if aid is None and attr.startswith('android_') and lib_ids[idx]:
                    aid = lib_ids[idx]  # android: attr the API-29 framework lacks (lStar): keep its id
                if aid is None:
                    missing += 1
                    continue
                attrs.append((aid & 0xffffffff, attr))
            attrs.sort()
            cls = classes.setdefault('styleable', {})
            cls[sname] = 'public static final int[] %s = { %s };' % (
                sname, ', '.join('0x%08x' % i for i, _ in attrs))
            for i, (_, attr) in enumerate(attrs):
                cls[sname + '_' + attr] = 'public static final int %s_%s = %d;' % (sname, attr, i)
    out = ['package %s;' % pkg, '', 'public final class R {', '  private R() {}']
    for typ in sorted(classes):
        out.append('  public static final class %s {' % typ)
        out.append('    private %s() {}' % typ)
        out.extend('    ' + line for _, line in sorted(classes[typ].items()))
        out.append('  }')
    out.append('}')
    path = os.path.join(a.gen, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(out) + '\n')
packages = [p for p in lib_rtxt if p != app_pkg]

# ---- the app's own packages that name an R: their R classes extend the app's --------------------
RE_R_IMPORT = re.compile(r'^import ([\w.]+)\.R\b', re.M)
RE_R_QUALIFIED = re.compile(r'\b((?:[a-z]\w*\.)+)R\.[a-z]+\.')
RE_R_BARE = re.compile(r'(?<![\w.])R\.[a-z]+\.')
RE_PACKAGE = re.compile(r'^package ([\w.]+)', re.M)
own = set()
for path in included + [os.path.join(r, f) for r, _, fs in os.walk(a.stubs) for f in fs]:
    text = open(path, encoding='utf-8', errors='replace').read()
    own.update(RE_R_IMPORT.findall(text))
    own.update(p[:-1] for p in RE_R_QUALIFIED.findall(text))
    pkg = RE_PACKAGE.search(text)
    if pkg and RE_R_BARE.search(text) and not RE_R_IMPORT.search(text):
        own.add(pkg.group(1))
types = re.findall(r'public static class (\w+)', app_r_text)
for pkg in sorted(own - set(lib_rtxt) - {app_pkg, 'android'}):  # android.R is the framework's
    out = ['package %s;' % pkg, '', 'public final class R {']
    out += ['  public static final class %s extends %s.R.%s {}' % (t, app_pkg, t) for t in types]
    out.append('}')
    path = os.path.join(a.gen, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(out) + '\n')
    packages.append(pkg)
if missing:  # typically symbols of older transitive versions listed in a library's R.txt
    print('android-prep: note: %d library R.txt symbols are not in the linked table (int -> 0)' % missing)

# ---- Robolectric's build-system API file --------------------------------------------------------
cfg = os.path.join(a.test_config, 'com', 'android', 'tools', 'test_config.properties')
os.makedirs(os.path.dirname(cfg), exist_ok=True)
with open(cfg, 'w') as fh:
    fh.write('android_merged_manifest=%s\n' % os.path.abspath(a.manifest))
    fh.write('android_resource_apk=%s\n' % os.path.abspath(apk))
    fh.write('android_custom_package=%s\n' % app_pkg)
print('android-prep: %d AAR res dirs linked, R for %d packages, classes: %d main / %d test entries, %.1fs'
      % (len(res_dirs), len(packages) + 1, len(seen_main), len(seen_test), time.time() - t0))
